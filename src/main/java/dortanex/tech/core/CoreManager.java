/*
 * Holds the SDK's shared state. initialize stores the app key, starts analytics, initializes the
 * adapters and gives each one the same AnalyticTracker. loadAd makes one MediationAdLoader per
 * type-and-placement key and stores it in loaders. showAd looks that loader up, and destroyAd
 * removes it. A new mediation adapter takes the listener current at its creation, so changing a
 * listener later leaves existing loaders as they are. State changes run under this object's lock,
 * but a loader's load and show run outside it.
 */
package dortanex.tech.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.core.mediation.AdState;
import dortanex.tech.core.mediation.BannerMediationAdapter;
import dortanex.tech.core.mediation.BaseMediationAdapter;
import dortanex.tech.core.mediation.InterstitialMediationAdapter;
import dortanex.tech.core.mediation.MediationAdLoader;
import dortanex.tech.core.mediation.RewardedMediationAdapter;
import dortanex.tech.core.services.AdapterManager;
import dortanex.tech.core.services.ServiceLocator;
import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.AnalyticTracker;
import dortanex.tech.adnetwork.BannerConfig;
import dortanex.tech.adnetwork.NetworkAdapter;

/**
 * The SDK's state behind DortanexCore: its key, consent, parameters and listeners, the network
 * adapters, and one loader for each ad type and placement.
 */
public final class CoreManager {
    /**
     * Created when the class loads; every caller shares this one instance.
     */
    private static final CoreManager instance = new CoreManager();

    private final AdapterManager adapterManager = new AdapterManager();
    /**
     * The keys come from key(), such as "2:home". A put replaces an entry only after canLoadAd has
     * found its adapter NOT_LOADED.
     */
    private final HashMap<String, MediationAdLoader> loaders = new HashMap<>();
    private final HashMap<String, Object> customParams = new HashMap<>();
    private final HashMap<String, Object> metaData = new HashMap<>();
    private String appId;
    private boolean userConsent;
    private boolean debug;
    private BannerConfig bannerConfig;
    /**
     * Only the interstitial listener has a default. The rewarded and banner listeners stay null
     * until set, and bannerListener() covers a null banner listener.
     */
    private InterstitialListener interstitialListener = new InterstitialAdListener();
    private RewardedListener rewardedListener;
    private AdListener bannerListener;

    public static CoreManager getInstance() {
        return instance;
    }

    public AdapterManager getAdapterManager() {
        return adapterManager;
    }

    /**
     * A null or empty key reports AUTH_ERROR and leaves the SDK uninitialized. The listener is
     * called while the lock is held.
     */
    public synchronized void initialize(String appId, InitializationListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onInitializeFailed(new AdException(AdException.Code.AUTH_ERROR, "The app key is missing."));
            return;
        }
        this.appId = appId;
        // The SDK version given to analytics is the fixed string from getSdkVersion.
        ServiceLocator.analytics.initialize(appId, getSdkVersion());
        adapterManager.initializeAdapters();
        // All adapters share the one tracker field, so their events take the same path.
        for (NetworkAdapter adapter : adapterManager.getAdapters()) {
            adapter.setAnalyticTracker(analyticTracker);
        }
        listener.onInitializeSuccess();
    }

    public synchronized boolean isInitialized() {
        // True once initialize has accepted a non-empty key.
        return appId != null;
    }

    public String getSdkVersion() {
        return "1.5.1";
    }

    public synchronized void enableDebug(boolean enable) {
        debug = enable;
        ServiceLocator.analytics.enableDebug(enable);
    }

    public synchronized boolean isDebugEnabled() {
        return debug;
    }

    public synchronized void setUserConsent(boolean userConsent) {
        this.userConsent = userConsent;
    }

    public synchronized boolean hasUserConsent() {
        return userConsent;
    }

    /**
     * A repeated key overwrites its earlier value.
     */
    public synchronized void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public synchronized void setCustomParams(String key, String value) {
        customParams.put(key, value);
    }

    /** What the network adapter is initialized with: the app's key. */
    public synchronized HashMap<String, Object> getInitializationParameters() {
        // appId is still null if this runs before initialize.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("app_id", appId);
        return parameters;
    }

    /** What the ads are loaded with: the meta data and the custom params (PUBLISHER_URL, CABINET). */
    public synchronized HashMap<String, Object> getServerParameters() {
        // Custom params are added last, so they win on a shared key. For example, metaData a=1
        // with customParams a=2 gives a=2. The caller gets a new map each time.
        HashMap<String, Object> parameters = new HashMap<>(metaData);
        parameters.putAll(customParams);
        return parameters;
    }

    public synchronized void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public synchronized void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public synchronized void setRewardedListener(RewardedListener listener) {
        rewardedListener = listener;
    }

    public synchronized void setBannerListener(AdListener listener) {
        bannerListener = listener;
    }

    public void loadAd(Activity activity, int adType, String placement) {
        MediationAdLoader loader;
        synchronized (this) {
            // Before initialize, a throwaway mediation adapter exists only to pass AUTH_ERROR to
            // the current listener.
            if (!isInitialized()) {
                newMediationAdapter(adType, placement).onAdLoadFailed(
                        new AdException(AdException.Code.AUTH_ERROR, "The SDK is not initialized."));
                return;
            }
            // A load that is in progress or already done makes this call return without any
            // callback.
            if (!canLoadAd(adType, placement)) {
                return;
            }
            loader = new MediationAdLoader(newMediationAdapter(adType, placement));
            // The loader is stored before load starts, so a showAd made during loading finds it.
            loaders.put(key(adType, placement), loader);
        }
        // This runs after the lock is released.
        loader.load(activity);
    }

    public void showAd(Activity activity, int adType, String placement) {
        MediationAdLoader loader;
        synchronized (this) {
            loader = loaders.get(key(adType, placement));
        }
        // With no loader for the key, a throwaway adapter reports INTERNAL_ERROR to the current
        // listener.
        if (loader == null) {
            newMediationAdapter(adType, placement).onAdShowFailed(
                    new AdException(AdException.Code.INTERNAL_ERROR, "ad is not loaded"));
            return;
        }
        // Show always runs on the activity's UI thread.
        activity.runOnUiThread(() -> loader.show(activity));
    }

    public synchronized boolean canLoadAd(int adType, String placement) {
        MediationAdLoader loader = loaders.get(key(adType, placement));
        // For example, no loader gives true, while LOADING or LOADED gives false, which blocks a
        // second load.
        return loader == null || loader.getMediationAdapter().getState() == AdState.NOT_LOADED;
    }

    public synchronized boolean isAdLoaded(int adType, String placement) {
        return stateOf(adType, placement) == AdState.LOADED;
    }

    public synchronized boolean isAdLoading(int adType, String placement) {
        return stateOf(adType, placement) == AdState.LOADING;
    }

    public synchronized void destroyAd(int adType, String placement) {
        // The loader is removed before it is destroyed, so nothing looks it up afterward.
        MediationAdLoader loader = loaders.remove(key(adType, placement));
        if (loader != null) {
            loader.destroy();
        }
    }

    public synchronized void destroyAd(int adType) {
        Iterator<Map.Entry<String, MediationAdLoader>> entries = loaders.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, MediationAdLoader> entry = entries.next();
            // The colon keeps types apart: for adType 2, "2:home" matches but "12:home" does not.
            if (entry.getKey().startsWith(adType + ":")) {
                entry.getValue().destroy();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // iterating.
                entries.remove();
            }
        }
    }

    private AdState stateOf(int adType, String placement) {
        MediationAdLoader loader = loaders.get(key(adType, placement));
        // A key with no loader counts as NOT_LOADED.
        return loader == null ? AdState.NOT_LOADED : loader.getMediationAdapter().getState();
    }

    private static String key(int adType, String placement) {
        // For example, key(3, "main") gives "3:main".
        return adType + ":" + placement;
    }

    private BaseMediationAdapter newMediationAdapter(int adType, String placement) {
        // Any type other than REWARDED and BANNER gets an interstitial adapter.
        switch (adType) {
            case DortanexCore.REWARDED:
                return new RewardedMediationAdapter(placement, rewardedListener);
            case DortanexCore.BANNER:
                return new BannerMediationAdapter(placement, bannerListener(), bannerConfig);
            default:
                return new InterstitialMediationAdapter(placement, interstitialListener);
        }
    }

    /** The banner listener set by the app, or one that does nothing. */
    private BannerAdListener bannerListener() {
        // Reading the field once ties the wrapper to the listener set at this moment.
        final AdListener listener = bannerListener;
        if (listener == null) {
            return new BannerListener();
        }
        return new BannerAdListener() {
            @Override
            public void onBannerLoaded(AdPayload payload) {
                listener.onAdLoaded(payload);
            }

            @Override
            public void onBannerLoadFailed(AdPayload payload, AdException error) {
                listener.onAdLoadFailed(payload, error);
            }

            @Override
            public void onBannerShown(AdPayload payload) {
                listener.onAdShown(payload);
            }

            @Override
            public void onBannerShowFailed(AdPayload payload, AdException error) {
                listener.onAdShowFailed(payload, error);
            }

            // Impressions are not passed on to the AdListener.
            @Override
            public void onBannerImpression(AdPayload payload) {
            }
        };
    }

    /** The network adapters' analytics: clicks and views are tracked, the rest are events. */
    private final AnalyticTracker analyticTracker = new AnalyticTracker() {
        @Override
        public void onTrackLoadStart(String requestId) {
            // Load events carry only the request id and the network name "core".
            ServiceLocator.analytics.createEvent(new EventRequest("ad_load_start", requestId, null, null, "core"));
        }

        @Override
        public void onTrackAdLoaded(String requestId) {
            ServiceLocator.analytics.createEvent(new EventRequest("ad_loaded", requestId, null, null, "core"));
        }

        @Override
        public void onTrackAdLoadFailed(String requestId, AdException exception) {
            // The exception itself is not put into the event.
            ServiceLocator.analytics.createEvent(new EventRequest("ad_load_failed", requestId, null, null, "core"));
        }

        @Override
        public void onTrackAdShown(String requestId) {
            // Views and clicks go to the tracking calls instead of createEvent.
            ServiceLocator.analytics.trackView(requestId);
        }

        @Override
        public void onTrackAdClicked(String requestId) {
            ServiceLocator.analytics.trackClick(requestId);
        }
    };
}
