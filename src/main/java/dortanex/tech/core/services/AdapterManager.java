/*
 * Loads the network adapters by reflection and makes sure each one is initialized only once,
 * however many loads ask for it. initializeAdapters fills the list in the order of
 * adapterClassNames, and getAdapter treats a network id as a position in that list.
 * loadAdapterOrFail answers at once when the adapter is missing or already initialized. Otherwise
 * it queues the callback under the network id and starts initialize only for the first caller.
 * AdapterInitCallback later reports the result, and the matching notify method runs the queue and
 * clears it.
 */
package dortanex.tech.core.services;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.AdapterInitializationParameters;
import dortanex.tech.adnetwork.AdapterInitializationListener;
import dortanex.tech.adnetwork.NetworkAdapter;

public final class AdapterManager {
    private final List<NetworkAdapter> adapters = new ArrayList<>();
    /**
     * Maps a network id to the callbacks waiting on its initialization. A key exists only while
     * that network is initializing, which is what isInitializing reports.
     */
    private final HashMap<Integer, ArrayList<AdapterInitializationListener>> pendingCallbacks = new HashMap<>();

    private NetworkAdapter loadAdapter(final String adapterClassName) {
        NetworkAdapter adapter = null;
        try {
            // A class that cannot be found or instantiated is skipped and null is returned.
            // Because it is never added, later adapters shift down one index; for example, if the
            // second name fails, IronSourceAdapter takes id 1.
            adapter = (NetworkAdapter) Class.forName(adapterClassName).newInstance();
            adapters.add(adapter);
        } catch (Exception ignored) {}

        return adapter;
    }

    public void initializeAdapters() {
        // Repeated calls do nothing once any adapter has loaded, but if every load failed, the
        // next call tries the whole list again.
        if (adapters.isEmpty()) {
            for (final String adapterClassName : adapterClassNames) {
                loadAdapter(adapterClassName);
            }
        }
    }

    public void notifyInitializationFinished(int networkId) {
        if (pendingCallbacks.containsKey(networkId)) {
            final ArrayList<AdapterInitializationListener> callbacks = pendingCallbacks.get(networkId);

            if (callbacks != null) {
                for (AdapterInitializationListener callback : callbacks) {
                    callback.onInitializationFinished();
                }
            }
            // Removing the key after notifying ends the initializing state, so later loads no
            // longer queue and check isInitialized instead.
            pendingCallbacks.remove(networkId);
        }
    }

    public boolean isInitializing(int networkId) {
        return pendingCallbacks.containsKey(networkId);
    }

    public void addInitCallback(int networkId, AdapterInitializationListener callback) {
        if (pendingCallbacks.containsKey(networkId)) {
            var callbacks = pendingCallbacks.get(networkId);
            if (callbacks != null) {
                callbacks.add(callback);
            }
        } else {
            ArrayList<AdapterInitializationListener> callbacks = new ArrayList<>();
            callbacks.add(callback);
            pendingCallbacks.put(networkId, callbacks);
        }
    }

    public void notifyInitializationFailed(int networkId, AdException error) {
        if (pendingCallbacks.containsKey(networkId)) {
            final ArrayList<AdapterInitializationListener> callbacks = pendingCallbacks.get(networkId);

            if (callbacks != null) {
                for (AdapterInitializationListener callback : callbacks) {
                    callback.onInitializationFailed(error);
                }
            }
            // The failure path clears the queue the same way, so after a failed initialization the
            // next load starts a fresh initialize.
            pendingCallbacks.remove(networkId);
        }
    }

    private static final List<String> adapterClassNames = Arrays.asList(
            "dortanex.tech.adapters.dortanex.DortanexAdapter",
            "dortanex.tech.adapters.applovin.ApplovinAdapter",
            "dortanex.tech.adapters.ironsource.IronSourceAdapter",
            "dortanex.tech.adapters.yandex.YandexAdapter",
            "dortanex.tech.adapters.mintegral.MintegralAdapter"
    );

    public List<NetworkAdapter> getAdapters() {
        return adapters;
    }

    public NetworkAdapter getAdapter(final int networkType) {
        // An id past the end gives null; for example, with five adapters loaded, id 5 returns
        // null.
        if (adapters.size() > networkType) {
            return adapters.get(networkType);
        }

        return null;
    }

    public void loadAdapterOrFail(
            final Activity activity,
            final AdapterInitializationParameters adapterConfig,
            final int networkId,
            final AdapterInitializationListener callback)  {

        final NetworkAdapter adapter = getAdapter(networkId);
        if (adapter == null) {
            // The failure goes straight to the caller and nothing is queued, so no later notify
            // reaches this callback.
            callback.onInitializationFailed(new AdException(AdException.Code.INTERNAL_ERROR, "adapter is null"));
        } else if (adapter.isInitialized()) {
            callback.onInitializationFinished();
        } else if (isInitializing(networkId)) {
            addInitCallback(networkId, callback);
        } else {
            // The first load initializes the adapter; loads that come meanwhile wait with it.
            addInitCallback(networkId, callback);
            // The callback is queued before initialize starts, so a result delivered synchronously
            // still finds it in pendingCallbacks.
            adapter.initialize(activity, adapterConfig, new AdapterInitCallback(this, networkId));
        }
    }
}
