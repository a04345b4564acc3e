// Stand-in for the Start.io SDK's banner (com.startapp.sdk): a view whose load answers loaded.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.widget.FrameLayout

class Banner(context: Context, private val listener: BannerListener) : FrameLayout(context) {
    interface BannerListener {
        fun onReceiveAd(banner: Banner)
        fun onFailedToReceiveAd(banner: Banner)
        fun onClick(banner: Banner)
    }

    var adTag: String? = null

    fun loadAd(width: Int, height: Int) {
        listener.onReceiveAd(this)
    }
}
