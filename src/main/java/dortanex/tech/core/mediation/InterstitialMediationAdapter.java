/*
 * Drives an interstitial through the network adapter and passes on its callbacks. It hands itself
 * to the adapter as the listener on load and on show. Each event first moves the shared AdState
 * through the base class, then logs, then tells the InterstitialListener with a fresh AdPayload.
 * Clicks are only logged.
 */
package dortanex.tech.core.mediation;

import android.app.Activity;

import dortanex.tech.core.InterstitialListener;
import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.InterstitialAdapterListener;
import dortanex.tech.adnetwork.MediationInfo;
import dortanex.tech.adnetwork.NetworkAdapter;

/** A placement's interstitial: the network adapter's events reach the interstitial listener. */
public class InterstitialMediationAdapter extends BaseMediationAdapter implements InterstitialAdapterListener {
    private final InterstitialListener listener;

    public InterstitialMediationAdapter(String placementId, InterstitialListener listener) {
        super(placementId);
        this.listener = listener;
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    @Override
    public void load(Activity activity, NetworkAdapter networkAdapter) {
        // Uses the adapter passed in, not the stored one. The config names that adapter's runtime
        // class and is built anew on each call.
        networkAdapter.loadInterstitial(activity, new MediationAdapterConfig(this, networkAdapter.getClass().getName()), this);
    }

    @Override
    public void show(Activity activity, NetworkAdapter networkAdapter) {
        networkAdapter.showInterstitial(activity, new MediationAdapterConfig(this, networkAdapter.getClass().getName()), this);
    }

    @Override
    public void release() {
        // Throws IllegalStateException when no adapter was set, which is why
        // MediationAdLoader.destroy checks first.
        ensureReady();
        getNetworkAdapter().destroyInterstitial();
    }

    @Override
    public void onAdLoaded(MediationInfo info) {
        // Sets LOADED before the listener hears, so a show called from inside onInterstitialLoaded
        // passes MediationAdLoader's LOADED check.
        onAdLoaded();
        log("onInterstitialLoaded");
        listener.onInterstitialLoaded(getPayload());
    }

    @Override
    public void onAdLoadFailed(AdException error) {
        super.onAdLoadFailed(error);
        log("onInterstitialLoadFail: " + error.getMessage());
        listener.onInterstitialLoadFail(getPayload(), error);
    }

    @Override
    public void onAdShown(MediationInfo info) {
        super.onAdShown(info);
        log("onInterstitialShown");
        listener.onInterstitialShown(getPayload());
    }

    @Override
    public void onAdShowFailed(AdException error) {
        super.onAdShowFailed(error);
        log("onInterstitialShowFailed: " + error.getMessage());
        listener.onInterstitialShowFailed(getPayload(), error);
    }

    @Override
    public void onClicked(MediationInfo info) {
        // Clicks reach neither the listener nor the state.
        log("onInterstitialClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        log("onInterstitialClosed");
        listener.onInterstitialClosed(getPayload());
    }
}
