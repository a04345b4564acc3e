/*
 * Runs one placement's load in steps joined by callbacks. load records the activity, marks the
 * mediation adapter LOADING and registers the request with analytics, passing a
 * MediationRequestCallback. onRequestCompleted asks AdapterManager to ready the adapter at
 * NETWORK_ID, passing an AdapterInitCallback. loadAd then hands that adapter to the mediation
 * adapter and starts the network load. The ad's state lives in the mediation adapter; the loader
 * keeps only the activity of the last load.
 */
package dortanex.tech.core.mediation;

import android.app.Activity;

import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.core.AdPayload;
import dortanex.tech.core.CoreManager;
import dortanex.tech.core.services.ServiceLocator;
import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.MediationInfo;
import dortanex.tech.adnetwork.NetworkAdapter;

/**
 * Loads one placement's ad of one type: registers the request with the server, gets the network
 * adapter (initialized once, however many loads wait for it), then loads and shows through it.
 */
public final class MediationAdLoader {
    /** The network adapter's place in AdapterManager: the SDK's own, DortanexAdapter. */
    static final int NETWORK_ID = 0;

    private final BaseMediationAdapter mediationAdapter;
    /**
     * Set by load and read by onRequestCompleted, so load must come first. It is null before any
     * load.
     */
    private Activity activity;

    public MediationAdLoader(BaseMediationAdapter mediationAdapter) {
        this.mediationAdapter = mediationAdapter;
    }

    public static Activity getActivity(final MediationAdLoader loader) {
        return loader.activity;
    }

    public BaseMediationAdapter getMediationAdapter() {
        return mediationAdapter;
    }

    public void load(Activity activity) {
        this.activity = activity;
        mediationAdapter.setState(AdState.LOADING);
        ServiceLocator.analytics.setActivityInfo(activity);
        ServiceLocator.analytics.registerRequest(
                new MediationInfo(mediationAdapter.getPlacementId(), null, null, null, "core"),
                mediationAdapter.getPlacementId(), mediationAdapter.getAdType(),
                new MediationRequestCallback(this));
    }

    /** Registered or not, the load goes on to the network adapter. */
    public void onRequestCompleted() {
        CoreManager core = CoreManager.getInstance();
        // A method reference, so AdapterManager reads the initialization parameters only when it
        // calls it, not at this point.
        core.getAdapterManager().loadAdapterOrFail(activity, core::getInitializationParameters,
                NETWORK_ID, new AdapterInitCallback(this, activity));
    }

    public AdPayload createPayload() {
        return mediationAdapter.getPayload();
    }

    public void loadAd(Activity activity, AdPayload payload) {
        // The adapter is stored on the mediation adapter because show and release later use the
        // stored one.
        NetworkAdapter adapter = CoreManager.getInstance().getAdapterManager().getAdapter(NETWORK_ID);
        mediationAdapter.setNetworkAdapter(adapter);
        mediationAdapter.log("load " + payload.adType + " for " + payload.placement);
        mediationAdapter.load(activity, adapter);
    }

    public void show(Activity activity) {
        // Any state but LOADED, for example LOADING while the request is pending, is reported as a
        // show failure. The mediation adapter's handler sets NOT_LOADED and tells the listener.
        if (mediationAdapter.getState() != AdState.LOADED) {
            mediationAdapter.onAdShowFailed(new AdException(AdException.Code.INTERNAL_ERROR, "ad is not loaded"));
            return;
        }
        mediationAdapter.show(activity, mediationAdapter.getNetworkAdapter());
    }

    public void onAdLoadFailed(AdException exception) {
        // Goes through the subclass handler, so the state becomes NOT_LOADED and the listener's
        // load-fail callback runs.
        mediationAdapter.onAdLoadFailed(exception);
    }

    public void destroy() {
        // release would throw without a network adapter. Before loadAd none is set, so destroy
        // then only resets the state.
        if (mediationAdapter.getNetworkAdapter() != null) {
            mediationAdapter.release();
        }
        mediationAdapter.setState(AdState.NOT_LOADED);
    }

    public void trackEvent(String name) {
        ServiceLocator.analytics.createEvent(new EventRequest(name, null,
                mediationAdapter.getPlacementId(), mediationAdapter.getAdType(), "core"));
    }
}
