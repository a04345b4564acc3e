// Stand-in for the host mediation SDK's banner (com.velvovik): an ad with a view.
package com.velvovik.mediation

import android.view.View

abstract class MediationBanner : MediationAd() {
    var view: View? = null
    var waitsForPayments = false
        private set

    /** The host waits for the banner's payment info before it counts an impression. */
    fun setWaitForPayments(wait: Boolean) {
        waitsForPayments = wait
    }
}
