package dortanex.tech.madex;

import android.app.Activity;

import androidx.annotation.NonNull;

import dortanex.tech.core.InitializationListener;
import dortanex.tech.core.InterstitialListener;
import dortanex.tech.core.RewardedListener;
import dortanex.tech.core.DortanexCore;

/**
 * The core class representing Madex SDK.
 */
public class Madex {

    /**
     * Constant representing an ad of type interstitial.
     */
    public static final int INTERSTITIAL = 1;

    /**
     * Constant representing an ad of type banner.
     */
    public static final int BANNER = 2;

    /**
     * Constant representing an ad of type rewarded.
     */
    public static final int REWARDED = 3;

    /**
     * Initializes the SDK after setting the publisher custom params.
     *
     * @param appKey   application key.
     * @param listener receives the initialization result.
     */
    public static void initialize(final String appKey, InitializationListener listener) {
        // The two custom params are set before DortanexCore.initialize so they are already in place
        // when initialization runs. Both keys are written again on every call to this method.
        DortanexCore.setCustomParams("PUBLISHER_URL", "https://publisher.example");
        DortanexCore.setCustomParams("CABINET", "Madex");
        DortanexCore.initialize(appKey, listener);
    }

    /**
     * Determines whether initialized.
     *
     * @return true, if initialized.
     */
    public static boolean isInitialized() {
        return DortanexCore.isInitialized();
    }

    /**
     * Activates or deactivates debug mode.
     *
     * @param debug true to activate, false to deactivate.
     */
    public static void enableDebug(boolean debug) {
        DortanexCore.enableDebug(debug);
    }

    /**
     * Sets meta data.
     *
     * @param key   key of meta data.
     * @param value value of meta data.
     */
    public static void setMetaData(String key, String value) {
        DortanexCore.setMetaData(key, value);
    }

    /**
     * Sets custom params.
     *
     * @param key   key of custom param.
     * @param value value of custom param.
     */
    public static void setCustomParams(String key, String value) {
        DortanexCore.setCustomParams(key, value);
    }

    /**
     * Loads an ad.
     *
     * @param activity  activity used for loading.
     * @param type      one of Madex.INTERSTITIAL, Madex.BANNER, Madex.REWARDED.
     * @param placement ad placement.
     */
    public static void loadAd(Activity activity, int type, String placement) {
        // The type is passed through unchecked, so only INTERSTITIAL, BANNER or REWARDED (1 to 3)
        // are meaningful here. Any other int goes straight to DortanexCore.
        DortanexCore.loadAd(activity, type, placement);
    }

    /**
     * Shows an ad.
     *
     * @param activity  activity used for showing.
     * @param type      one of Madex.INTERSTITIAL, Madex.BANNER, Madex.REWARDED.
     * @param placement ad placement.
     */
    public static void showAd(Activity activity, int type, String placement) {
        // As with loadAd, the type and placement go to DortanexCore unchanged, with no range or null
        // check here.
        DortanexCore.showAd(activity, type, placement);
    }

    /**
     * Sets the interstitial listener which gives information about Interstitial ad state.
     *
     * @param listener interstitial listener.
     */
    public static void setInterstitialListener(@NonNull InterstitialListener listener) {
        // @NonNull is only a static-analysis hint, so a null listener is not rejected at runtime
        // by this method.
        DortanexCore.setInterstitialListener(listener);
    }

    /**
     * Sets the rewarded listener which gives information about Rewarded ad state.
     *
     * @param listener rewarded listener.
     */
    public static void setRewardedListener(@NonNull RewardedListener listener) {
        // @NonNull is a hint only; this method forwards whatever listener it receives.
        DortanexCore.setRewardedListener(listener);
    }

    /**
     * Destroys ads of the given type.
     */
    public static void destroyAd(int type) {
        // This overload takes no placement, unlike destroyAd(int, String). The type is forwarded
        // unchecked.
        DortanexCore.destroyAd(type);
    }

    /**
     * Destroys the ad of the given type and placement.
     */
    public static void destroyAd(int type, String placement) {
        DortanexCore.destroyAd(type, placement);
    }

    /**
     * Checks whether the ad of the given type and placement is loaded.
     */
    public static boolean isAdLoaded(int type, String placement) {
        return DortanexCore.isAdLoaded(type, placement);
    }

    /**
     * Checks whether the ad of the given type and placement is loading.
     */
    public static boolean isAdLoading(int type, String placement) {
        return DortanexCore.isAdLoading(type, placement);
    }

    /**
     * This uses the same type constants and placement as loadAd and returns DortanexCore's answer
     * without change.
     */
    public static boolean canLoadAd(int type, String placement) {
        return DortanexCore.canLoadAd(type, placement);
    }

    /**
     * @return the SDK version.
     */
    public static String getSdkVersion() {
        return DortanexCore.getSdkVersion();
    }

    /**
     * Set the user consent for configured ad networks
     *
     * @param hasUserConsent true for accept or false for reject
     */
    public static void setUserConsent(boolean hasUserConsent) {
        DortanexCore.setUserConsent(hasUserConsent);
    }

    /**
     * @return true if user has provided consent
     */
    public static boolean hasUserConsent() {
        return DortanexCore.hasUserConsent();
    }
}
