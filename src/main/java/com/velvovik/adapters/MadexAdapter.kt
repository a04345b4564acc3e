/*
 * Connects the DortanexCore SDK to the MediationAdapter base. prepareSettings copies appID,
 * endpoint and cabinet from the mediation settings. initMain then checks privacy restrictions,
 * applies debug mode, normalizes those values, passes them as custom params and calls initialize
 * with this adapter as the listener. The listener callbacks report the outcome through
 * onInitialized. The interstitial and rewarded factories both return NetworkAd with an id read
 * from settings.
 */
package com.velvovik.adapters

import android.content.Context
import android.os.Build
import com.velvovik.adapters.ironsource.NetworkAd
import com.velvovik.internal.mediation.InternalMediationInfo
import com.velvovik.internal.services.ContextService
import com.velvovik.internal.services.DebugFlags
import com.velvovik.internal.services.PrivacySettings
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.MediationPrivacy
import kotlin.reflect.KClass
import dortanex.tech.core.InitializationListener
import dortanex.tech.core.DortanexCore
import dortanex.tech.dsp.presentation.activities.InterstitialAdActivity
import dortanex.tech.adnetwork.AdException

class MadexAdapter : MediationAdapter("Madex"), InitializationListener {

    override val requiredVersion: String
        get() = "1.5.1"

    override fun getIntegrationError(context: Context): String? {
        val privacy = privacySettings as PrivacySettings
        // The `== true` checks mean a null result, meaning no known restriction, does not block
        // integration.
        if (privacy.isAgeRestricted("Madex") == true || privacy.isCcpaRestricted("Madex") == true) {
            return "Madex Ads does not provide monetization under the COPPA or CCPA restrictions."
        }
        return null
    }

    override fun getVerifyError(): String? {
        // An empty appID passes this check because initMain fills one in. A non-empty id must be
        // exactly 36 characters long.
        if (appID.isNotEmpty() && appID.length != 36) {
            return "Publisher ID is invalid"
        }
        // API level 22 is Android 5.1.
        if (Build.VERSION.SDK_INT < 22) {
            return "Not supported below Android 5.1"
        }
        return null
    }

    override fun getVersionAndVerify(): String = DortanexCore.getSdkVersion()

    override fun getAdapterVersion(): String = "1.5.1.1"

    override fun getNetworkClass(): KClass<*> = InterstitialAdActivity::class

    override fun onInitializeSuccess() {
        onInitialized()
    }

    override fun onInitializeFailed(e: AdException?) {
        // When no exception is supplied, the description passed is null.
        onInitialized(e?.description)
    }

    override fun onDebugModeChanged(enabled: Boolean) {
        DortanexCore.enableDebug(enabled)
    }

    override fun onUserPrivacyChanged(privacy: MediationPrivacy) {
    }

    override fun isInitialized(): Boolean = DortanexCore.isInitialized()

    override fun initInterstitial(info: MediationInfo): MediationAd {
        val settings = (info as InternalMediationInfo).readSettings()
        val id = settings.getInterstitialId("Id")
        return NetworkAd(id, 2)
    }

    override fun initRewarded(info: MediationInfo): MediationAd {
        val settings = (info as InternalMediationInfo).readSettings()
        val id = settings.getRewardedId("Id")
        return NetworkAd(id, 3)
    }

    override fun prepareSettings(info: MediationInfo) {
        // Settings are read only while appID is empty, so an appID set earlier wins. When a key is
        // absent, the current publisherUrl and publisherCabinet are kept as defaults.
        if (appID.isEmpty()) {
            val settings = (info as InternalMediationInfo).readSettings()
            appID = settings.optString("appId", "")
            publisherUrl = settings.optString("endpoint", publisherUrl)
            publisherCabinet = settings.optString("cabinet", publisherCabinet)
        }
    }

    var publisherUrl: String = "madex.world"
    var publisherCabinet: String = "Madex"

    override fun initMain() {
        val error = getIntegrationError((contextService as ContextService).context)
        // A privacy restriction ends initialization here and reports the message as the init
        // error.
        if (error != null) {
            onInitialized(error)
            return
        }

        onDebugModeChanged(DebugFlags.debugMode)

        // An empty appID is replaced with a fixed 36-character value, so initialize always gets a
        // non-empty id.
        if (appID.isEmpty()) {
            appID = "00000000-0000-0000-0000-000000000000"
        }

        if (!publisherUrl.startsWith("http")) {
            publisherUrl = "https://$publisherUrl"
        }

        // The custom params are set before initialize so the SDK has them when it starts.
        DortanexCore.setCustomParams("PUBLISHER_URL", publisherUrl)
        DortanexCore.setCustomParams("CABINET", publisherCabinet)

        DortanexCore.initialize(appID, this)
    }
}
