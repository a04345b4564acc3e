/*
 * Wraps a Start.io full-screen ad for mediation, with its mode choosing interstitial or rewarded
 * video. load creates the StartAppAd and requests an ad with this object as load listener, and
 * show displays it with this object as display listener. Each Start.io callback is forwarded as
 * the matching mediation event, and a completed video is forwarded as onAdCompleted.
 */
package startio

import android.app.Activity
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.VideoListener
import com.velvovik.mediation.MediationAd

/** The adapter's full-screen ad over Start.io: an interstitial, or a rewarded video. */
class StartAppInterstitial(private val mode: StartAppAd.AdMode, private val adTag: String) :
    MediationAd(), StartAppAd.AdEventListener, StartAppAd.AdDisplayListener, VideoListener {
    private var ad: StartAppAd? = null

    override fun load(activity: Activity) {
        ad = StartAppAd(activity).also {
            // Start.io tells of a fully watched rewarded video through its video listener.
            if (mode == StartAppAd.AdMode.REWARDED_VIDEO) it.setVideoListener(this)
            it.loadAd(mode, adTag, this)
        }
    }

    override fun show(activity: Activity) {
        val loaded = ad
        // A missing or not-ready ad fails the show instead of reaching Start.io.
        if (loaded == null || !loaded.isReady()) onAdFailedToShow("The ad is not loaded")
        else loaded.showAd(this)
    }

    override fun onReceiveAd(ad: StartAppAd) = onAdLoaded()
    override fun onFailedToReceiveAd(ad: StartAppAd?) = onAdFailedToLoad("No fill")
    override fun adDisplayed(ad: StartAppAd) = onAdShown()
    override fun adHidden(ad: StartAppAd) = onAdClosed()
    override fun adClicked(ad: StartAppAd) = onAdClicked()
    override fun adNotDisplayed(ad: StartAppAd) = onAdFailedToShow("The ad was not displayed")
    override fun onVideoCompleted() = onAdCompleted()
}
