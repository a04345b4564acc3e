/*
 * Static entry point that forwards ad loading, showing and destroying, consent, metadata, banner
 * configuration and listeners to the CoreManager singleton. The plain public setters and actions
 * each run their work on a new thread named "dortanex.tech.thread". That thread reports an
 * Exception, or any uncaught Throwable, through ServiceLocator.analytics.createUnexpectedEvent.
 * Queries such as isInitialized, canLoadAd, isAdLoaded and hasUserConsent run synchronously on the
 * caller's thread, so right after initialize or loadAd they may still see the earlier state. The
 * forward* methods call the same implementations directly on the caller's thread, with no thread
 * and no error reporting, so their exceptions reach the caller.
 */
package dortanex.tech.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import dortanex.tech.core.services.ServiceLocator;
import dortanex.tech.adnetwork.BannerConfig;

public class DortanexCore {
    public static void enableDebug(boolean enable) {
        DortanexCore.executeTaskWithHandler(() -> enableDebugImpl(enable));
    }

    private static void enableDebugImpl(boolean enable) {
        CoreManager.getInstance().enableDebug(enable);
    }

    /**
     * The thread argument is ignored; only the throwable is reported.
     */
    private static void handleUncaughtExceptionImpl(Thread thread, Throwable throwable) {
        ServiceLocator.analytics.createUnexpectedEvent(throwable);
    }

    /**
     * Each call gets its own thread, so initialize followed at once by loadAd carries no guarantee
     * that initialization runs first.
     */
    private static void executeTaskWithHandler(@NonNull final Runnable r) {
        final Thread thread = new Thread(() -> runSafelyImpl(r));
        thread.setName("dortanex.tech.thread");
        thread.setUncaughtExceptionHandler((t, e) -> handleUncaughtExceptionImpl(t, e));
        thread.start();
    }

    /**
     * Catches Exception only; an Error propagates, reaching the worker thread's uncaught handler
     * here or the caller when reached through runSafely.
     */
    private static void runSafelyImpl(@NonNull final Runnable r) {
        try {
            r.run();
        } catch (Exception ex) {
            ServiceLocator.analytics.createUnexpectedEvent(ex);
        }
    }

    private static void initializeImpl(String appId, InitializationListener listener) {
        CoreManager.getInstance().initialize(appId, listener);
    }

    private static void setUserConsentImpl(boolean userConsent) {
        CoreManager.getInstance().setUserConsent(userConsent);
    }

    private static void setMetaDataImpl(final String key, final String value) {
        CoreManager.getInstance().setMetaData(key, value);
    }

    private static void setCustomParamsImpl(final String key, final String value) {
        CoreManager.getInstance().setCustomParams(key, value);
    }

    private static void loadAdImpl(Activity activity, int creativeType, String adUnit) {
        CoreManager.getInstance().loadAd(activity, creativeType, adUnit);
    }

    private static void showAdImpl(Activity activity, int creativeType, String source) {
        CoreManager.getInstance().showAd(activity, creativeType, source);
    }

    private static void destroyAdWithPlacementImpl(int creativeType, String source) {
        CoreManager.getInstance().destroyAd(creativeType, source);
    }

    /**
     * The config is set and the load started in one task on one thread, so the config call
     * finishes before loadAd begins; separate setBannerConfig and loadAd calls run on two threads
     * with no such order.
     */
    private static void loadBannerImpl(BannerConfig bannerConfig, Activity activity, String source) {
        CoreManager.getInstance().setBannerConfig(bannerConfig);
        CoreManager.getInstance().loadAd(activity, BANNER, source);
    }

    private static void setBannerConfigImpl(BannerConfig bannerConfig) {
        CoreManager.getInstance().setBannerConfig(bannerConfig);
    }

    private static void setInterstitialListenerImpl(InterstitialListener listener) {
        CoreManager.getInstance().setInterstitialListener(listener);
    }

    private static void setRewardedListenerImpl(RewardedListener listener) {
        CoreManager.getInstance().setRewardedListener(listener);
    }

    private static void setBannerListenerImpl(AdListener listener) {
        CoreManager.getInstance().setBannerListener(listener);
    }

    /**
     * Creative type codes passed as creativeType or adType; loadBannerImpl always passes BANNER,
     * which is 2.
     */
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static final int REWARDED = 3;

    public static String getSdkVersion() {
        return CoreManager.getInstance().getSdkVersion();
    }

    public static boolean isInitialized() {
        return CoreManager.getInstance().isInitialized();
    }

    public static void initialize(final String appId, final InitializationListener listener) {
        executeTaskWithHandler(() -> initializeImpl(appId, listener));
    }

    /**
     * Synchronous, so the answer can predate any initialize or load task still running on a worker
     * thread.
     */
    public static boolean canLoadAd(int adType, String source) {
        return CoreManager.getInstance().canLoadAd(adType, source);
    }

    public static void setUserConsent(final boolean userConsent) {
        executeTaskWithHandler(() -> setUserConsentImpl(userConsent));
    }

    public static void setMetaData(final String key, final String value) {
        executeTaskWithHandler(() -> setMetaDataImpl(key, value));
    }

    public static void setCustomParams(final String key, final String value) {
        executeTaskWithHandler(() -> setCustomParamsImpl(key, value));
    }

    public static void loadAd(Activity activity, int creativeType, String adUnit) {
        executeTaskWithHandler(() -> loadAdImpl(activity, creativeType, adUnit));
    }

    public static void showAd(Activity activity, int creativeType, String source) {
        executeTaskWithHandler(() -> showAdImpl(activity, creativeType, source));
    }

    public static boolean isAdLoaded(int adType, String source) {
        return CoreManager.getInstance().isAdLoaded(adType, source);
    }

    public static boolean isAdLoading(int creativeType, String source) {
        return CoreManager.getInstance().isAdLoading(creativeType, source);
    }

    public static void destroyAd(int creativeType, String source) {
        executeTaskWithHandler(() -> destroyAdWithPlacementImpl(creativeType, source));
    }

    public static void loadBanner(Activity activity, String source, final BannerConfig bannerConfig) {
        executeTaskWithHandler(() -> loadBannerImpl(bannerConfig, activity, source));
    }

    public static void setBannerConfig(final BannerConfig bannerConfig) {
        executeTaskWithHandler(() -> setBannerConfigImpl(bannerConfig));
    }

    public static void setInterstitialListener(@NonNull final InterstitialListener listener) {
        executeTaskWithHandler(() -> setInterstitialListenerImpl(listener));
    }

    public static void setRewardedListener(@NonNull final RewardedListener listener) {
        executeTaskWithHandler(() -> setRewardedListenerImpl(listener));
    }

    public static void setBannerListener(@NonNull final AdListener listener) {
        executeTaskWithHandler(() -> setBannerListenerImpl(listener));
    }

    /**
     * Destroys by creative type alone through the one-argument CoreManager.destroyAd, unlike the
     * overload that also takes a source.
     */
    public static void destroyAd(int creativeType) {
        executeTaskWithHandler(() -> {
            CoreManager.getInstance().destroyAd(creativeType);
        });
    }

    public static boolean hasUserConsent() {
        return CoreManager.getInstance().hasUserConsent();
    }

    /**
     * Runs on the caller's thread; any exception from CoreManager propagates to the caller instead
     * of being reported.
     */
    public static void forwardEnableDebug(boolean enable) {
        enableDebugImpl(enable);
    }

    public static void forwardMetaData(final String key, final String value) {
        setMetaDataImpl(key, value);
    }

    public static void forwardCustomParams(final String key, final String value) {
        setCustomParamsImpl(key, value);
    }

    public static void forwardLoadAd(Activity activity, int creativeType, String adUnit) {
        loadAdImpl(activity, creativeType, adUnit);
    }

    public static void forwardShowAd(Activity activity, int creativeType, String source) {
        showAdImpl(activity, creativeType, source);
    }

    public static void forwardDestroyAd(int creativeType, String source) {
        destroyAdWithPlacementImpl(creativeType, source);
    }

    public static void forwardLoadBanner(final BannerConfig bannerConfig, Activity activity, String source) {
        loadBannerImpl(bannerConfig, activity, source);
    }

    public static void forwardBannerConfig(final BannerConfig bannerConfig) {
        setBannerConfigImpl(bannerConfig);
    }

    public static void forwardInterstitialListener(final InterstitialListener listener) {
        setInterstitialListenerImpl(listener);
    }

    public static void forwardRewardedListener(final RewardedListener listener) {
        setRewardedListenerImpl(listener);
    }

    public static void forwardBannerListener(final AdListener listener) {
        setBannerListenerImpl(listener);
    }

    public static void forwardInitialize(final String appId, final InitializationListener listener) {
        initializeImpl(appId, listener);
    }

    public static void forwardUserConsent(final boolean userConsent) {
        setUserConsentImpl(userConsent);
    }

    /**
     * Gives outside code the same reporting that the worker threads' uncaught-exception handler
     * uses.
     */
    public static void handleUncaughtException(Thread thread, Throwable throwable) {
        handleUncaughtExceptionImpl(thread, throwable);
    }

    /**
     * Runs r on the caller's thread, reporting an Exception through analytics instead of
     * rethrowing it.
     */
    public static void runSafely(@NonNull final Runnable r) {
        runSafelyImpl(r);
    }
}
