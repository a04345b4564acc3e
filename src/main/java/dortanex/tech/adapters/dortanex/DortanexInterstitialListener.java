/*
 * Passes the network's interstitial callbacks on to the mediation InterstitialAdapterListener.
 * Click, load and show events carry a new fixed MediationInfo, and error strings become
 * AdExceptions through DortanexAdapter.mapError. Only load failures supply RequestInfo for the
 * exception's extra info.
 */
package dortanex.tech.adapters.dortanex;

import dortanex.tech.dsp.model.InterstitialListener;
import dortanex.tech.dsp.model.RequestInfo;
import dortanex.tech.adnetwork.InterstitialAdapterListener;

class DortanexInterstitialListener implements InterstitialListener {
    private final InterstitialAdapterListener listener;

    public DortanexInterstitialListener(InterstitialAdapterListener listener) {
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
        listener.onAdLoadFailed(DortanexAdapter.mapError(error, requestInfo));
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(DortanexAdapter.mapMediationInfo());
    }

    @Override
    public void onAdShowFailed(String error) {
        // Show failures have no RequestInfo, so the exception's extra-info map is empty.
        listener.onAdShowFailed(DortanexAdapter.mapError(error, null));
    }

    @Override
    public void onAdShown() {
        listener.onAdShown(DortanexAdapter.mapMediationInfo());
    }
}
