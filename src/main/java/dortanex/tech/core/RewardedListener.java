/*
 * Callbacks for a rewarded ad's life: the interstitial's load, show and close set, plus video
 * start, video completion and the reward. Each callback gets an AdPayload, and a failure also gets
 * its AdException.
 */
package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

/** Hears the SDK's rewarded ads. */
public interface RewardedListener {
    void onRewardedLoaded(AdPayload payload);

    void onRewardedLoadFail(AdPayload payload, AdException error);

    void onRewardedShown(AdPayload payload);

    void onRewardedShowFailed(AdPayload payload, AdException error);

    void onRewardedClosed(AdPayload payload);

    void onRewardedVideoStarted(AdPayload payload);

    void onRewardedVideoCompleted(AdPayload payload);

    void onUserRewarded(AdPayload payload);
}
