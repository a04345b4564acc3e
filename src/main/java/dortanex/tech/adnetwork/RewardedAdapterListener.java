package dortanex.tech.adnetwork;

/** Hears a network adapter's rewarded ad: an interstitial's events and the video's. */
public interface RewardedAdapterListener extends InterstitialAdapterListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onUserRewarded();
}
