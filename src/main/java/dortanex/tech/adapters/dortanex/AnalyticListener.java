package dortanex.tech.adapters.dortanex;

import dortanex.tech.dsp.model.AnalyticReporter;
import dortanex.tech.adnetwork.AnalyticTracker;

/**
 * Forwards SDK analytics events to the tracker. A null tracker turns every call into a no-op
 * rather than an exception.
 */
public class AnalyticListener implements AnalyticReporter {

    final AnalyticTracker tracker;

    public AnalyticListener (AnalyticTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onTrackAdClicked(String s) {
        if (tracker != null) tracker.onTrackAdClicked(s);
    }

    @Override
    public void onTrackAdLoadFailed(String s, String s1) {
        // The second string is the error text, mapped without request info.
        if (tracker != null) tracker.onTrackAdLoadFailed(s, DortanexAdapter.mapError(s1, null));
    }

    @Override
    public void onTrackAdLoaded(String s) {
        if (tracker != null) tracker.onTrackAdLoaded(s);
    }

    @Override
    public void onTrackAdShown(String s) {
        if (tracker != null) tracker.onTrackAdShown(s);
    }

    @Override
    public void onTrackLoadStart(String s) {
        if (tracker != null) tracker.onTrackLoadStart(s);
    }

}
