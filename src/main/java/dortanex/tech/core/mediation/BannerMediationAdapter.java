package dortanex.tech.core.mediation;

import android.app.Activity;

import logging.Logs;

import dortanex.tech.core.BannerAdListener;

import adnetwork.AdError;
import adnetwork.AdImpression;
import adnetwork.AdapterConfig;
import adnetwork.BannerConfig;
import adnetwork.NetworkAdapter;

/**
 * Passes each mediation event to the BannerAdListener with the payload from getPayload, after
 * logging the event name.
 */
public final class BannerMediationAdapter extends BaseMediationAdapter {

    private final BannerAdListener listener;
    private BannerConfig config;

    public BannerMediationAdapter(String placementId, BannerAdListener listener, BannerConfig config) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * @return null
     */
    public static BannerConfig resolveConfig(final BannerMediationAdapter banner) {
        return null;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        log("onBannerLoaded");
        listener.onBannerLoaded(getPayload());
    }

    @Override
    public void onAdShowFailed(AdError error) {
        super.onAdShowFailed(error);
        // String.concat throws on a null argument, so an error with a null message never reaches
        // the listener.
        log("onBannerShowFailed: ".concat(error.getMessage()));
        Logs.tag(BannerMediationAdapter.class);
        listener.onBannerShowFailed(getPayload(), error);
    }

    @Override
    public void onAdShown(AdImpression info) {
        super.onAdShown(info);
        log("onBannerShown");
        listener.onBannerShown(getPayload());
    }

    /**
     * This is not an override, and unlike the shown overrides it never calls the base class.
     */
    public void onImpression(AdImpression info) {
        log("onBannerImpression");
        listener.onBannerImpression(getPayload());
    }

    public AdapterConfig buildConfig() {
        ensureReady();
        throw null;
    }

    @Override
    public void show(final Activity activity, final NetworkAdapter callback) {
        buildConfig();
        callback.showAd();
    }

    @Override
    public String getAdType() {
         return "banner";
    }

    @Override
    public void load(final Activity activity, final NetworkAdapter callback) {
        buildConfig();
        callback.prepareAd();
        callback.loadAd();
    }

    @Override
    public void release() {
        ensureReady();
        throw null;
    }

    /**
     * Unlike the other failure and success events, this skips the base class before logging and
     * notifying.
     */
    @Override
    public void onAdLoadFailed(AdError error) {
        log("onBannerLoadFail: ".concat(error.getMessage()));
        Logs.tag(BannerMediationAdapter.class);
        listener.onBannerLoadFailed(getPayload(), error);
    }
}
