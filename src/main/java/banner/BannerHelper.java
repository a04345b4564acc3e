/*
 * Every banner call ends at once: loadBanner and showBanner each report NOT_IMPLEMENTED_ERROR to
 * the listener they were given, and destroyBanner does nothing. None of them reads the adapter,
 * activity or parameters.
 */
package banner;

import android.app.Activity;

import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.BannerAdapterListener;
import dortanex.tech.adnetwork.BannerAdapterParameters;
import dortanex.tech.adnetwork.NetworkAdapter;

/** The adapter's banner calls: this generation of the SDK has no banner ad. */
public final class BannerHelper {
    private BannerHelper() {
    }

    public static void loadBanner(NetworkAdapter adapter, Activity activity,
            BannerAdapterParameters parameters, BannerAdapterListener listener) {
        // The failure reaches the listener synchronously, before loadBanner returns.
        listener.onAdLoadFailed(new AdException(AdException.Code.NOT_IMPLEMENTED_ERROR));
    }

    public static void showBanner(NetworkAdapter adapter, Activity activity,
            BannerAdapterParameters parameters, BannerAdapterListener listener) {
        // Like loadBanner, this fails inside the call, so a caller's listener runs before
        // showBanner returns.
        listener.onAdShowFailed(new AdException(AdException.Code.NOT_IMPLEMENTED_ERROR));
    }

    public static void destroyBanner(NetworkAdapter adapter) {
    }
}
