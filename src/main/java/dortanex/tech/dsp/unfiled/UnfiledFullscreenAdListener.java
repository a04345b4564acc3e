package dortanex.tech.dsp.unfiled;

/** Hears a fullscreen ad of this SDK. */
public interface UnfiledFullscreenAdListener {
    void onAdLoaded();

    void onAdLoadFailed(String error, RequestInfo requestInfo);

    void onAdShown();

    void onAdShowFailed(String error);

    void onAdClicked();

    void onAdClosed();
}
