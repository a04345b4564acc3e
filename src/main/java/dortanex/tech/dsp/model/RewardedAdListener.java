package dortanex.tech.dsp.model;

/** Hears a rewarded ad of this SDK: a fullscreen ad's events and its video's. */
public interface RewardedAdListener extends FullscreenAdListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onUserRewarded();
}
