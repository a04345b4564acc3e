// Stand-in for the host mediation SDK (com.velvovik): a network's label and its settings (JSON).
package com.velvovik.internal.mediation

import com.velvovik.mediation.MediationInfo
import org.json.JSONObject

class InternalMediationInfo(val label: String, private val settings: String) : MediationInfo {
    fun readSettings() = MediationSettings(settings)
}

/** A network's settings; the ad ids stand under "inter_" and "reward_" keys. */
class MediationSettings(json: String) : JSONObject(json) {
    fun getInterstitialId(key: String): String = optString("inter_$key")
    fun getRewardedId(key: String): String = optString("reward_$key")
}
