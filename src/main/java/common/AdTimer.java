package common;

import android.os.Handler;
import android.os.Looper;

/**
 * A pausable countdown on the main thread: every interval it ticks with the time left, and when
 * the total has run out it finishes (onFinish, onExpire, onComplete), and starts again when it
 * repeats and has a total to count. A subclass overrides the hooks it needs.
 */
public abstract class AdTimer {
    private final long interval;
    private final long total;
    private final boolean repeat;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private boolean started;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            remaining -= interval;
            if (remaining > 0) {
                onTick(remaining);
                handler.postDelayed(this, Math.min(interval, remaining));
            } else {
                remaining = 0;
                running = false;
                onTick(0);
                onFinish();
                onExpire();
                onComplete();
                // With nothing to count, a repeating timer finishes once and stops.
                if (repeat && started && total > 0) {
                    start();
                }
            }
        }
    };

    public AdTimer(long interval, long total) {
        this(interval, total, false);
    }

    public AdTimer(long interval, long total, boolean repeat) {
        this.interval = interval;
        this.total = total;
        this.repeat = repeat;
    }

    public void start() {
        remaining = total;
        started = true;
        running = true;
        onStart();
        handler.postDelayed(step, Math.min(interval, total));
    }

    public void pause() {
        if (running) {
            running = false;
            handler.removeCallbacks(step);
            onPause();
        }
    }

    public void resume() {
        if (started && !running && remaining > 0) {
            running = true;
            handler.postDelayed(step, Math.min(interval, remaining));
        }
    }

    public void cancel() {
        started = false;
        running = false;
        handler.removeCallbacks(step);
    }

    public void onStart() {
    }

    public void onTick(long remaining) {
    }

    public void onPause() {
    }

    public void onFinish() {
    }

    public void onExpire() {
    }

    public void onComplete() {
    }
}
