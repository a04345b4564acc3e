// Stand-in for the Start.io SDK's full-screen ad (com.startapp.sdk): a load answers loaded and a
// show answers shown, and a shown rewarded video tells its video listener it was watched, so that
// the adapter's own ad classes run.
package com.startapp.sdk.adsbase

import android.content.Context
import com.startapp.sdk.adsbase.adlisteners.VideoListener

class StartAppAd(private val context: Context) {
    enum class AdMode { AUTOMATIC, REWARDED_VIDEO }

    interface AdEventListener {
        fun onReceiveAd(ad: StartAppAd)
        fun onFailedToReceiveAd(ad: StartAppAd?)
    }

    interface AdDisplayListener {
        fun adDisplayed(ad: StartAppAd)
        fun adHidden(ad: StartAppAd)
        fun adClicked(ad: StartAppAd)
        fun adNotDisplayed(ad: StartAppAd)
    }

    var mode: AdMode? = null
        private set
    var adTag: String? = null
        private set
    private var loaded = false
    private var videoListener: VideoListener? = null

    fun setVideoListener(listener: VideoListener) {
        videoListener = listener
    }

    fun loadAd(mode: AdMode, adTag: String, listener: AdEventListener) {
        this.mode = mode
        this.adTag = adTag
        loaded = true
        listener.onReceiveAd(this)
    }

    fun isReady() = loaded

    fun showAd(listener: AdDisplayListener): Boolean {
        if (!loaded) {
            listener.adNotDisplayed(this)
            return false
        }
        loaded = false
        listener.adDisplayed(this)
        if (mode == AdMode.REWARDED_VIDEO) videoListener?.onVideoCompleted()
        return true
    }
}
