package dortanex.tech.adnetwork;

/** Receives a network adapter's analytics events; the argument is the request's id. */
public interface AnalyticTracker {
    void onTrackLoadStart(String requestId);

    void onTrackAdLoaded(String requestId);

    void onTrackAdLoadFailed(String requestId, AdException exception);

    void onTrackAdShown(String requestId);

    void onTrackAdClicked(String requestId);
}
