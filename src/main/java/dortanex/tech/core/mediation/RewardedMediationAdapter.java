/*
 * Drives a rewarded ad through the network adapter and passes its callbacks to the
 * RewardedListener. It hands itself to the adapter as the listener on load and on show. Load, show
 * and close events move the shared AdState through the base class, log, and then notify with a
 * fresh AdPayload. Video and reward events notify only, and clicks are only logged.
 */
package dortanex.tech.core.mediation;

import android.app.Activity;

import dortanex.tech.core.RewardedListener;
import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.MediationInfo;
import dortanex.tech.adnetwork.RewardedAdapterListener;
import dortanex.tech.adnetwork.NetworkAdapter;

/** A placement's rewarded ad: the network adapter's events reach the rewarded listener. */
public class RewardedMediationAdapter extends BaseMediationAdapter implements RewardedAdapterListener {
    private final RewardedListener listener;

    public RewardedMediationAdapter(String placementId, RewardedListener listener) {
        super(placementId);
        this.listener = listener;
    }

    @Override
    public String getAdType() {
        return "rewarded";
    }

    @Override
    public void load(Activity activity, NetworkAdapter networkAdapter) {
        // Uses the adapter passed in, with a new config naming that adapter's runtime class on
        // each call.
        networkAdapter.loadRewarded(activity, new MediationAdapterConfig(this, networkAdapter.getClass().getName()), this);
    }

    @Override
    public void show(Activity activity, NetworkAdapter networkAdapter) {
        networkAdapter.showRewarded(activity, new MediationAdapterConfig(this, networkAdapter.getClass().getName()), this);
    }

    @Override
    public void release() {
        // Throws IllegalStateException until a network adapter is set, so callers such as
        // MediationAdLoader.destroy check first.
        ensureReady();
        getNetworkAdapter().destroyRewarded();
    }

    @Override
    public void onAdLoaded(MediationInfo info) {
        // Calls the base's no-argument overload to set LOADED before the listener runs, so a show
        // started from onRewardedLoaded sees LOADED.
        onAdLoaded();
        log("onRewardedLoaded");
        listener.onRewardedLoaded(getPayload());
    }

    @Override
    public void onAdLoadFailed(AdException error) {
        super.onAdLoadFailed(error);
        log("onRewardedLoadFail: " + error.getMessage());
        listener.onRewardedLoadFail(getPayload(), error);
    }

    @Override
    public void onAdShown(MediationInfo info) {
        super.onAdShown(info);
        log("onRewardedShown");
        listener.onRewardedShown(getPayload());
    }

    @Override
    public void onAdShowFailed(AdException error) {
        super.onAdShowFailed(error);
        log("onRewardedShowFailed: " + error.getMessage());
        listener.onRewardedShowFailed(getPayload(), error);
    }

    @Override
    public void onClicked(MediationInfo info) {
        // A click changes no state and reaches no listener.
        log("onRewardedClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        log("onRewardedClosed");
        listener.onRewardedClosed(getPayload());
    }

    @Override
    public void onVideoStarted() {
        // Video and reward events skip the base class and the log, so the state stays as it was,
        // normally SHOWING.
        listener.onRewardedVideoStarted(getPayload());
    }

    @Override
    public void onVideoCompleted() {
        listener.onRewardedVideoCompleted(getPayload());
    }

    @Override
    public void onUserRewarded() {
        listener.onUserRewarded(getPayload());
    }
}
