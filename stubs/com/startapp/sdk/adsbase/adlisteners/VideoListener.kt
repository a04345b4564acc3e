// Stand-in for the Start.io SDK's video listener (com.startapp.sdk): told when a rewarded video
// has been watched to its end.
package com.startapp.sdk.adsbase.adlisteners

interface VideoListener {
    fun onVideoCompleted()
}
