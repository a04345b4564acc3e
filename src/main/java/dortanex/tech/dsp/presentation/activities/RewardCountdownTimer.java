/*
 * Drives the rewarded ad's countdown indicator by reporting each tick's remaining time to the
 * activity as a percentage on the UI thread. When the timer finishes it sets the indicator to 100
 * and notifies the activity. A tick that finds the countdown already done does the same at once
 * and cancels the timer.
 */
package dortanex.tech.dsp.presentation.activities;

import v5.ProgressTimer;

public final class RewardCountdownTimer extends ProgressTimer {
    final RewardedAdActivity activity;

    public RewardCountdownTimer(RewardedAdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    private void updateProgress(long millisUntilFinished) {
        // The multiply by 100 happens in long before the float cast; with a duration of 30000 and
        // 5000 left, 500000/30000 ≈ 16.67 is passed as 16.
        float progress = (float) (millisUntilFinished * 100) / RewardedAdActivity.getAdData(activity).duration;
        activity.setCountdownProgress((int) progress);
    }

    private void finishProgress() {
        activity.setCountdownProgress(100);
        activity.onCountdownFinished();
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(RewardCountdownTimer.this::finishProgress);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (RewardedAdActivity.isCountdownDone(activity)) {
            activity.setCountdownProgress(100);
            cancel();
            activity.onCountdownFinished();
        } else {
            activity.runOnUiThread(() -> updateProgress(millisUntilFinished));
        }
    }

    @Override
    public void onPause() {
    }
}
