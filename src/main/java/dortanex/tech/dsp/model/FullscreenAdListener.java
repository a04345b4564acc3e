package dortanex.tech.dsp.model;

/** Hears a fullscreen ad of this SDK. */
public interface FullscreenAdListener {
    void onAdLoaded();

    void onAdLoadFailed(String error, RequestInfo requestInfo);

    void onAdShown();

    void onAdShowFailed(String error);

    void onAdClicked();

    void onAdClosed();
}
