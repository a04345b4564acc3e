// Stand-in for the Start.io SDK (com.startapp.sdk), which no registry here serves: it keeps what
// an app sets on it (mediation mode, app id, test ads, consent, extras) and answers nothing else.
package com.startapp.sdk.adsbase

import android.content.Context
import android.content.SharedPreferences

object StartAppSDK {
    var appId: String? = null
        private set
    var mediation: String? = null
        private set
    var testAdsEnabled = false
        private set

    fun getVersion() = "5.0.2"

    fun enableMediationMode(context: Context, name: String, version: String) {
        mediation = "$name $version"
    }

    fun init(context: Context, appId: String, preferences: SDKAdPreferences, returnAds: Boolean) {
        this.appId = appId
    }

    fun setTestAdsEnabled(enabled: Boolean) {
        testAdsEnabled = enabled
    }

    /** The consent is kept among the extras, under "consent_" and its type. */
    fun setUserConsent(context: Context, type: String, timestamp: Long, consent: Boolean) {
        getExtras(context).edit().putBoolean("consent_$type", consent).apply()
    }

    fun getExtras(context: Context): SharedPreferences =
        context.getSharedPreferences("startapp_extras", Context.MODE_PRIVATE)
}
