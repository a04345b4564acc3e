/*
 * A timer that, each time it completes, steps the interstitial activity's pager forward one
 * placement with a smooth scroll, and goes back to the first placement after the last one.
 * Completion is posted to the UI thread before the pager is touched. The activity's static
 * accessors supply the pager, the placement list and the auto-close flag.
 */
package dortanex.tech.dsp.presentation.activities;

import common.AdTimer;

/**
 * Moves the activity's pager to the next page when the timer completes and
 * wraps back to the first page after the last one.
 */
public final class PageAdvanceTimer extends AdTimer {
    final InterstitialAdActivity activity;

    public PageAdvanceTimer(InterstitialAdActivity activity, long interval, long total, boolean immediate) {
        super(interval, total, immediate);
        this.activity = activity;
    }

    private void advancePage() {
        // With three placements, pages 0 and 1 can advance and page 2 cannot; with no placements,
        // both tests below fail and nothing moves.
        boolean canAdvance = InterstitialAdActivity.getViewPager(activity).getCurrentItem()
                < InterstitialAdActivity.getPlacements(activity).size() - 1;
        if (canAdvance) {
            InterstitialAdActivity.getViewPager(activity).setCurrentItem(
                    InterstitialAdActivity.getViewPager(activity).getCurrentItem() + 1, true);

            // After an advance, an auto-close activity is closed at once.
            if (InterstitialAdActivity.isAutoClose(activity)) {
                activity.onClose();
            }
        } else if (InterstitialAdActivity.getViewPager(activity).getCurrentItem()
                == InterstitialAdActivity.getPlacements(activity).size() - 1) {
            // Auto-close is cleared before the wrap, so later advances no longer close the
            // activity.
            activity.setAutoClose(false);
            InterstitialAdActivity.getViewPager(activity).setCurrentItem(0, true);
        }
    }

    public static void tick(PageAdvanceTimer owner) {
        owner.advancePage();
    }

    @Override
    public void onExpire() {
    }

    @Override
    public void onComplete() {
        // Pager changes must happen on the UI thread, so the completion work is posted there.
        activity.runOnUiThread(() -> tick(this));
    }

    @Override
    public void onTick(long remaining) {
    }
}
