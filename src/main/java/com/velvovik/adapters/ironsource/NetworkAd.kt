package com.velvovik.adapters.ironsource

import android.app.Activity
import com.velvovik.mediation.MediationAd
import dortanex.tech.core.AdPayload
import dortanex.tech.core.DortanexCore
import dortanex.tech.core.InterstitialListener
import dortanex.tech.core.RewardedListener
import dortanex.tech.adnetwork.AdException

/**
 * MadexAdapter's ad: it loads and shows the placement through the SDK and reports its events to
 * the host. The type is the host's: 2 for an interstitial, 3 for a rewarded ad.
 */
class NetworkAd(private val placementId: String, private val type: Int) :
    MediationAd(), InterstitialListener, RewardedListener {
    private val sdkType = if (type == 3) DortanexCore.REWARDED else DortanexCore.INTERSTITIAL

    override fun load(activity: Activity) {
        listen()
        DortanexCore.loadAd(activity, sdkType, placementId)
    }

    override fun show(activity: Activity) {
        // A show may come without a load, and its failure must still reach this ad.
        listen()
        DortanexCore.showAd(activity, sdkType, placementId)
    }

    /** The SDK keeps one listener of each type: this ad becomes it. */
    private fun listen() {
        if (sdkType == DortanexCore.REWARDED) DortanexCore.forwardRewardedListener(this)
        else DortanexCore.forwardInterstitialListener(this)
    }

    private fun mine(payload: AdPayload) = payload.placement == placementId

    override fun onInterstitialLoaded(payload: AdPayload) { if (mine(payload)) onAdLoaded() }
    override fun onInterstitialLoadFail(payload: AdPayload, error: AdException) { if (mine(payload)) onAdFailedToLoad(error.description) }
    override fun onInterstitialShown(payload: AdPayload) { if (mine(payload)) onAdShown() }
    override fun onInterstitialShowFailed(payload: AdPayload, error: AdException) { if (mine(payload)) onAdFailedToShow(error.description) }
    override fun onInterstitialClosed(payload: AdPayload) { if (mine(payload)) onAdClosed() }
    override fun onRewardedLoaded(payload: AdPayload) { if (mine(payload)) onAdLoaded() }
    override fun onRewardedLoadFail(payload: AdPayload, error: AdException) { if (mine(payload)) onAdFailedToLoad(error.description) }
    override fun onRewardedShown(payload: AdPayload) { if (mine(payload)) onAdShown() }
    override fun onRewardedShowFailed(payload: AdPayload, error: AdException) { if (mine(payload)) onAdFailedToShow(error.description) }
    override fun onRewardedClosed(payload: AdPayload) { if (mine(payload)) onAdClosed() }
    override fun onRewardedVideoStarted(payload: AdPayload) {}
    override fun onRewardedVideoCompleted(payload: AdPayload) {}
    override fun onUserRewarded(payload: AdPayload) { if (mine(payload)) onAdCompleted() }
}
