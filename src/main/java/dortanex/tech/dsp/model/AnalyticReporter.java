package dortanex.tech.dsp.model;

/** Takes an ad's analytics events; the first argument is the request's id. */
public interface AnalyticReporter {
    void onTrackLoadStart(String requestId);

    void onTrackAdLoaded(String requestId);

    void onTrackAdLoadFailed(String requestId, String error);

    void onTrackAdShown(String requestId);

    void onTrackAdClicked(String requestId);
}
