// Stand-in for the host mediation SDK's ad (com.velvovik): an adapter's ad loads and shows, and
// reports each event to the host, which notes it.
package com.velvovik.mediation

import android.app.Activity

abstract class MediationAd {
    /** What the ad reported to the host, in order. */
    val events = mutableListOf<String>()

    abstract fun load(activity: Activity)

    abstract fun show(activity: Activity)

    fun onAdLoaded() = report("loaded")
    fun onAdFailedToLoad(error: String?) = report("failed: $error")
    fun onAdShown() = report("shown")
    fun onAdFailedToShow(error: String?) = report("show failed: $error")
    fun onAdClicked() = report("clicked")
    fun onAdCompleted() = report("rewarded")
    fun onAdClosed() = report("closed")

    @Synchronized
    private fun report(event: String) {
        events.add(event)
    }
}
