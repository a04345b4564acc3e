/*
 * Holds the state that one placement's ad of one type shares: the placement id, the network
 * adapter that the loader sets, and an AdState. The state goes from NOT_LOADED to LOADING when
 * MediationAdLoader starts a load, then to LOADED and SHOWING, and back to NOT_LOADED on any
 * failure or on close. Subclasses supply the ad type and the network calls. Their event handlers
 * call these base handlers to move the state before they tell their listener. Consent, server
 * parameters and the debug flag are read from the CoreManager singleton on each call, not cached.
 */
package dortanex.tech.core.mediation;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import dortanex.tech.core.AdPayload;
import dortanex.tech.core.CoreManager;
import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.MediationInfo;
import dortanex.tech.adnetwork.NetworkAdapter;

import logging.Logs;

/**
 * One ad type's part of a placement's mediation: it loads and shows through the network adapter
 * and keeps the ad's state, which the subclass's events move on.
 */
public abstract class BaseMediationAdapter {
    private final String placementId;
    private NetworkAdapter networkAdapter;
    private AdState state = AdState.NOT_LOADED;

    protected BaseMediationAdapter(String placementId) {
        this.placementId = placementId;
    }

    public abstract String getAdType();

    public abstract void load(Activity activity, NetworkAdapter networkAdapter);

    public abstract void show(Activity activity, NetworkAdapter networkAdapter);

    public abstract void release();

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Builds a new AdPayload on every call from the placement id and the subclass's ad type.
     */
    public AdPayload getPayload() {
        return new AdPayload(placementId, getAdType());
    }

    public NetworkAdapter getNetworkAdapter() {
        return networkAdapter;
    }

    public void setNetworkAdapter(NetworkAdapter networkAdapter) {
        this.networkAdapter = networkAdapter;
    }

    /** Loading and showing need the network adapter that the loader handed on. */
    public void ensureReady() {
        // release in both subclasses calls this, so release throws until setNetworkAdapter has
        // run.
        if (networkAdapter == null) {
            throw new IllegalStateException("No network adapter for " + placementId);
        }
    }

    public AdState getState() {
        return state;
    }

    public void setState(AdState state) {
        this.state = state;
    }

    public HashMap<String, Object> serverParameters() {
        return CoreManager.getInstance().getServerParameters();
    }

    public boolean isUserConsentGiven() {
        return CoreManager.getInstance().hasUserConsent();
    }

    public void log(String message) {
        if (CoreManager.getInstance().isDebugEnabled()) {
            Log.d(Logs.tag(getClass()), placementId + ": " + message);
        }
    }

    /**
     * Subclasses overload this with an onAdLoaded(MediationInfo) that calls it, so LOADED is set
     * before any listener hears of the load.
     */
    public void onAdLoaded() {
        state = AdState.LOADED;
    }

    public void onAdLoadFailed(AdException error) {
        state = AdState.NOT_LOADED;
    }

    public void onAdShown(MediationInfo info) {
        state = AdState.SHOWING;
    }

    /**
     * A show failure drops the ad back to NOT_LOADED, so a new load is needed before the next
     * show.
     */
    public void onAdShowFailed(AdException error) {
        state = AdState.NOT_LOADED;
    }

    public void onAdClosed() {
        state = AdState.NOT_LOADED;
    }
}
