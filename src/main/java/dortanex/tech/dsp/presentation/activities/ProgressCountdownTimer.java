/*
 * Sets the activity's progress bar from the time left on each tick. When the timer expires, it
 * fills the bar, posts a close event with the activity's ad ID on the default EventBus, and
 * finishes the activity. Both callbacks post their work to the UI thread.
 */
package dortanex.tech.dsp.presentation.activities;

import org.greenrobot.eventbus.EventBus;

import dortanex.tech.dsp.model.AdResponse;
import common.AdTimer;

/**
 * Updates the activity's progress while the timer runs and finishes the activity
 * when the timer expires.
 */
public final class ProgressCountdownTimer extends AdTimer {
    final InterstitialAdActivity activity;
    final AdResponse adInfo;

    public ProgressCountdownTimer(InterstitialAdActivity activity, long interval, long total, AdResponse adInfo) {
        super(interval, total);
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onExpire() {
        activity.runOnUiThread(() -> finishAd(this));
    }

    private void updateProgress(long remaining, AdResponse adInfo) {
        // The remaining time becomes a percentage of the ad's progress duration, so 3000 remaining
        // out of 6000 gives 50; the multiplication by 100 is done in long before the float
        // division.
        float progress = ((float) (remaining * 100)) / adInfo.getProgressDuration();
        activity.setProgressBarProgress((int) progress);
    }

    private void completeAndClose() {
        // The bar is forced to 100 because the last tick may have left it short.
        activity.setProgressBarProgress(100);
        EventBus.getDefault().post(new CloseEvent(activity.getAdId()));
        activity.finish();
    }

    public static void finishAd(ProgressCountdownTimer owner) {
        owner.completeAndClose();
    }

    @Override
    public void onComplete() {
    }

    public static void reportProgress(ProgressCountdownTimer owner, long remaining, AdResponse adInfo) {
        owner.updateProgress(remaining, adInfo);
    }

    @Override
    public void onTick(long remaining) {
        AdResponse adInfo = this.adInfo;
        activity.runOnUiThread(() -> reportProgress(this, remaining, adInfo));
    }
}
