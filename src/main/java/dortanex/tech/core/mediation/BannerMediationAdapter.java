/*
 * Wraps one banner placement for mediation. Load and show hand the given network adapter a freshly
 * built parameter object, with this adapter as the callback. The network's results come back
 * through the callbacks here. Each one logs and forwards to the banner listener with the current
 * payload, and all but the impression first run the base class handling. The banner config given
 * at construction is read back by the parameter object through resolveConfig.
 */
package dortanex.tech.core.mediation;

import android.app.Activity;

import dortanex.tech.core.BannerAdListener;

import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.MediationInfo;
import dortanex.tech.adnetwork.BannerAdapterListener;
import dortanex.tech.adnetwork.BannerAdapterParameters;
import dortanex.tech.adnetwork.BannerConfig;
import dortanex.tech.adnetwork.NetworkAdapter;

public final class BannerMediationAdapter extends BaseMediationAdapter implements BannerAdapterListener {

    private final BannerAdListener listener;
    private BannerConfig config;

    public BannerMediationAdapter(String placementId, BannerAdListener listener, BannerConfig config) {
        super(placementId);
        this.listener = listener;
        this.config = config;
    }

    /**
     * Static accessor that lets MediationAdapterConfig read the size config from a banner it holds
     * only as a base-class reference.
     */
    public static BannerConfig resolveConfig(final BannerMediationAdapter banner) {
        return banner.config;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        log("onBannerLoaded");
        listener.onBannerLoaded(getPayload());
    }

    @Override
    public void onAdShowFailed(AdException error) {
        super.onAdShowFailed(error);
        log("onBannerShowFailed: ".concat(error.getMessage()));
        listener.onBannerShowFailed(getPayload(), error);
    }

    @Override
    public void onAdShown(MediationInfo info) {
        super.onAdShown(info);
        log("onBannerShown");
        listener.onBannerShown(getPayload());
    }

    /**
     * Unlike the other callbacks, this one calls no base class handling, so an impression changes
     * no shared state and only logs and notifies.
     */
    public void onImpression(MediationInfo info) {
        log("onBannerImpression");
        listener.onBannerImpression(getPayload());
    }

    public BannerAdapterParameters buildConfig() {
        // ensureReady runs before the network adapter is read, because that adapter's class name
        // decides which server parameters the built config passes on.
        ensureReady();
        return new MediationAdapterConfig(this, getNetworkAdapter().getClass().getName());
    }

    @Override
    public void show(final Activity activity, final NetworkAdapter networkAdapter) {
        networkAdapter.showBanner(activity, buildConfig(), this);
    }

    @Override
    public String getAdType() {
         return "banner";
    }

    @Override
    public void load(final Activity activity, final NetworkAdapter networkAdapter) {
        networkAdapter.loadBanner(activity, buildConfig(), this);
    }

    @Override
    public void release() {
        // Destroys the banner on the base class's own network adapter, not on an adapter passed in
        // as load and show receive.
        ensureReady();
        getNetworkAdapter().destroyBanner();
    }

    /**
     * Like the other failure events, this resets the state in the base class first, so that the
     * placement can be loaded again.
     */
    @Override
    public void onAdLoadFailed(AdException error) {
        super.onAdLoadFailed(error);
        log("onBannerLoadFail: ".concat(error.getMessage()));
        listener.onBannerLoadFailed(getPayload(), error);
    }
}
