/*
 * Forwards each AnalyticReporter callback to an AnalyticTracker and does nothing when the tracker
 * is null. Load failures first have their error string turned into an AdException by
 * DortanexAdapter.mapError.
 */
package dortanex.tech.adapters.dortanex;

import dortanex.tech.dsp.model.AnalyticReporter;
import dortanex.tech.adnetwork.AnalyticTracker;

public class AnalyticListener implements AnalyticReporter {

    /**
     * Fixed at construction and possibly null, which is why every callback checks it.
     */
    final AnalyticTracker tracker;

    public AnalyticListener (AnalyticTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onTrackAdClicked(String requestId) {
        if (tracker != null) tracker.onTrackAdClicked(requestId);
    }

    @Override
    public void onTrackAdLoadFailed(String requestId, String error) {
        // No RequestInfo is available here, so the mapped exception carries an empty extra-info
        // map.
        if (tracker != null) tracker.onTrackAdLoadFailed(requestId, DortanexAdapter.mapError(error, null));
    }

    @Override
    public void onTrackAdLoaded(String requestId) {
        if (tracker != null) tracker.onTrackAdLoaded(requestId);
    }

    @Override
    public void onTrackAdShown(String requestId) {
        if (tracker != null) tracker.onTrackAdShown(requestId);
    }

    @Override
    public void onTrackLoadStart(String requestId) {
        if (tracker != null) tracker.onTrackLoadStart(requestId);
    }

}
