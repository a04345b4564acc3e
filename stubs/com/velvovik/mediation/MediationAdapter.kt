// Stand-in for the host mediation SDK (com.velvovik), which no registry here serves: the members
// that the adapters call or override, and the host's start of an adapter, no more.
package com.velvovik.mediation

import ads.AdSize
import android.content.Context
import com.velvovik.internal.services.PrivacySettings
import kotlin.reflect.KClass

abstract class MediationAdapter(val network: String) {
    open val requiredVersion: String
        get() = ""

    /** The network's app id, which prepareSettings reads from the host's settings. */
    var appID: String = ""
    var privacySettings: MediationPrivacy = PrivacySettings()
    var contextService: Any? = null

    /** What the adapter reported: initialized, with the error it gave, and its warnings. */
    var initialized = false
        private set
    var initializationError: String? = null
        private set
    val warnings = mutableListOf<String>()
    var demoAdMode = false

    open fun getIntegrationError(context: Context): String? = null
    open fun getVerifyError(): String? = null
    open fun getVersionAndVerify(): String = ""
    open fun getAdapterVersion(): String = ""
    open fun supportBidding(): Int = 0
    open fun getNetworkClass(): KClass<*>? = null
    open fun onDebugModeChanged(enabled: Boolean) {}
    open fun onUserPrivacyChanged(privacy: MediationPrivacy) {}
    open fun isInitialized(): Boolean = initialized
    open fun prepareSettings(info: MediationInfo) {}
    open fun initMain() {}

    open fun initInterstitial(info: MediationInfo): MediationAd =
        throw UnsupportedOperationException("$network has no interstitial")

    open fun initRewarded(info: MediationInfo): MediationAd =
        throw UnsupportedOperationException("$network has no rewarded ad")

    open fun initBanner(info: MediationInfo, size: AdSize): MediationBanner =
        throw UnsupportedOperationException("$network has no banner of $size")

    fun isDemoAdMode(): Boolean = demoAdMode

    fun warning(message: String) {
        warnings.add(message)
    }

    /** The adapter's answer to initMain: no error means initialized. */
    fun onInitialized(error: String? = null) {
        initializationError = error
        initialized = error == null
    }

    /** How the host starts an adapter: its settings, its checks, then initMain. */
    fun start(info: MediationInfo) {
        prepareSettings(info)
        val error = getVerifyError()
        if (error != null) onInitialized(error) else initMain()
    }
}
