package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;

import common.Callback;

/**
 * The load's first step after the ad's view is ready: the advertising id is fetched next, then
 * AdLoadCallback and AdResponseCallback take the load on to the request.
 */
public final class AdContext extends Callback {
    final BaseAd ad;
    final Activity activity;

    public AdContext(BaseAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onResult(Object view) {
        BaseAd.dispatchFetchAdvertisingId(ad, activity, new AdLoadCallback(this));
    }
}
