// Stand-in for the host mediation SDK (com.velvovik): the user's privacy choices, the same for
// every network; null where the user made none.
package com.velvovik.internal.services

import com.velvovik.mediation.MediationPrivacy

class PrivacySettings(
    var ageRestricted: Boolean? = null,
    var ccpaRestricted: Boolean? = null,
    var userConsent: Boolean? = null,
    var usPrivacyString: String? = null
) : MediationPrivacy {
    fun isAgeRestricted(network: String): Boolean? = ageRestricted
    fun isCcpaRestricted(network: String): Boolean? = ccpaRestricted
    fun getUserConsent(network: String): Boolean? = userConsent
    fun getUsPrivacyString(network: String): String? = usPrivacyString
}
