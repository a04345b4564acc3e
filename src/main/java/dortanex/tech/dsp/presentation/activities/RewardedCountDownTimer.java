package dortanex.tech.dsp.presentation.activities;

import common.AdTimer;



public final class RewardedCountDownTimer extends AdTimer {
    final RewardedAdActivity activity;
    public RewardedCountDownTimer(RewardedAdActivity rewardedAdActivity, long interval, long total) {
        super(interval, total);
        this.activity = rewardedAdActivity;
    }

    /**
     * Converts the time left into a percentage of the video's duration. For example, 3000 ms left of
     * 10000 gives 30. A zero duration gives an infinite quotient.
     */
    private void updateProgress(long millisUntilFinished) {
        float correctedMillis = millisUntilFinished * 100;
        float duration = (float) RewardedAdActivity.getAdResponse(this.activity).getDuration();
        int progress = (int) (correctedMillis / duration);
        this.activity.setProgressBarProgress(progress);
    }

    public static void forwardTick(RewardedCountDownTimer rewardedCountDownTimer, long millisUntilFinished) {
        rewardedCountDownTimer.updateProgress(millisUntilFinished);
    }

    public static void forwardFinish(RewardedCountDownTimer rewardedCountDownTimer) {
        rewardedCountDownTimer.finishProgress();
    }

    private void finishProgress() {
        this.activity.setProgressBarProgress(100);
        activity.closeAd();
    }

    @Override
    public void onFinish() {
        // Progress and close touch views, so they run on the UI thread.
        activity.runOnUiThread(() -> forwardFinish(this));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTick(long remaining) {
        // A close request skips the normal progress update, stops the timer, and fills the bar to
        // 100 and closes on the UI thread.
        if (RewardedAdActivity.isCloseRequested(this.activity)) {
            cancel();
            activity.runOnUiThread(() -> forwardFinish(this));
            return;
        }
        this.activity.runOnUiThread(() -> forwardTick(this, remaining));
    }
}
