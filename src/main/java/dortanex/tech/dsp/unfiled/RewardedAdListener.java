package dortanex.tech.dsp.unfiled;

/** Hears a rewarded ad of this SDK: a fullscreen ad's events and its video's. */
public interface RewardedAdListener extends UnfiledFullscreenAdListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onUserRewarded();
}
