/*
 * Wraps a Start.io banner for mediation: load builds a 320x50 banner that reports through this
 * object, and its callbacks become mediation events.
 */
package startio

import android.app.Activity
import com.startapp.sdk.ads.banner.Banner
import com.velvovik.mediation.MediationBanner

/** The adapter's banner over Start.io. */
class StartAppBanner(private val adTag: String) : MediationBanner(), Banner.BannerListener {
    override fun load(activity: Activity) {
        view = Banner(activity, this).also {
            it.adTag = adTag
            it.loadAd(320, 50)
        }
    }

    override fun show(activity: Activity) {
        // This only checks that load ran, not that an ad arrived, so a banner still waiting for
        // fill is reported as shown.
        if (view == null) onAdFailedToShow("The banner is not loaded") else onAdShown()
    }

    override fun onReceiveAd(banner: Banner) = onAdLoaded()
    override fun onFailedToReceiveAd(banner: Banner) = onAdFailedToLoad("No fill")
    override fun onClick(banner: Banner) = onAdClicked()
}
