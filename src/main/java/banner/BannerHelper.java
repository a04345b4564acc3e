package banner;

import android.app.Activity;

import dortanex.tech.unfiled.AdException;
import dortanex.tech.unfiled.BannerAdapterListener;
import dortanex.tech.unfiled.BannerAdapterParameters;
import dortanex.tech.unfiled.UnfiledMediationAdapter;

/** The adapter's banner calls: this generation of the SDK has no banner ad. */
public final class BannerHelper {
    private BannerHelper() {
    }

    public static void loadBanner(UnfiledMediationAdapter adapter, Activity activity,
            BannerAdapterParameters parameters, BannerAdapterListener listener) {
        listener.onAdLoadFailed(new AdException(AdException.Code.NOT_IMPLEMENTED_ERROR));
    }

    public static void showBanner(UnfiledMediationAdapter adapter, Activity activity,
            BannerAdapterParameters parameters, BannerAdapterListener listener) {
        listener.onAdShowFailed(new AdException(AdException.Code.NOT_IMPLEMENTED_ERROR));
    }

    public static void destroyBanner(UnfiledMediationAdapter adapter) {
    }
}
