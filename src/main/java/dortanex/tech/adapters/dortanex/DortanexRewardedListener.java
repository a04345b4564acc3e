/*
 * Passes the network's rewarded-ad callbacks on to the mediation RewardedAdapterListener in the
 * same way as the interstitial listener: mapped errors and a new fixed MediationInfo for each
 * click, load and show. Reward and video callbacks are forwarded with no arguments.
 */
package dortanex.tech.adapters.dortanex;

import dortanex.tech.dsp.model.RequestInfo;
import dortanex.tech.dsp.model.RewardedAdListener;
import dortanex.tech.adnetwork.RewardedAdapterListener;

class DortanexRewardedListener implements RewardedAdListener {
    private final RewardedAdapterListener listener;

    public DortanexRewardedListener(RewardedAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        listener.onClicked(DortanexAdapter.mapMediationInfo());
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdLoadFailed(String error, RequestInfo requestInfo) {
        // Only load failures come with RequestInfo, so only they fill the exception's extra info.
        listener.onAdLoadFailed(DortanexAdapter.mapError(error, requestInfo));
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(DortanexAdapter.mapMediationInfo());
    }

    @Override
    public void onAdShowFailed(String error) {
        listener.onAdShowFailed(DortanexAdapter.mapError(error, null));
    }

    @Override
    public void onAdShown() {
        listener.onAdShown(DortanexAdapter.mapMediationInfo());
    }

    /**
     * Reward and video events carry no data and are relayed unchanged.
     */
    @Override
    public void onUserRewarded() {
        listener.onUserRewarded();
    }

    @Override
    public void onVideoCompleted() {
        listener.onVideoCompleted();
    }

    @Override
    public void onVideoStarted() {
        listener.onVideoStarted();
    }
}
