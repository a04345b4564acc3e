/*
 * Connects the Start.io SDK to the MediationAdapter base. prepareSettings reads appID from the
 * mediation settings. initMain enables mediation mode, initializes the SDK, turns on test ads in
 * demo mode and pushes the current privacy state. It then reports success immediately, without
 * waiting for an SDK callback. The banner, interstitial and rewarded factories read per-format ids
 * from settings and fall back to the mediation label.
 */
package com.velvovik.adapters

import com.velvovik.internal.mediation.InternalMediationInfo
import com.velvovik.internal.services.ContextService
import com.velvovik.internal.services.PrivacySettings
import com.velvovik.mediation.MediationAd
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationBanner
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.MediationPrivacy
import com.startapp.sdk.ads.interstitials.OverlayActivity
import com.startapp.sdk.adsbase.SDKAdPreferences
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import ads.AdSize
import startio.StartAppBanner
import startio.StartAppInterstitial
import kotlin.reflect.KClass

class StartIOAdapter : MediationAdapter("StartIO") {

    override val requiredVersion: String
        get() = "5.0.2"

    override fun getVerifyError(): String? {
        if (appID.isEmpty()) return "App Id is empty"
        return null
    }

    override fun getVersionAndVerify(): String = StartAppSDK.getVersion()

    override fun getAdapterVersion() = "5.0.2.0"

    override fun supportBidding() = 0

    override fun getNetworkClass(): KClass<*> = OverlayActivity::class

    /**
     * User consent is forwarded only when it is known. The US privacy string is always written to
     * the SDK extras, and the age flag only when it is non-null. apply() writes the edits
     * asynchronously.
     */
    override fun onUserPrivacyChanged(privacy: MediationPrivacy) {
        privacy as PrivacySettings
        val consent = privacy.getUserConsent("StartIO")
        if (consent != null) {
            StartAppSDK.setUserConsent(
                (contextService as ContextService).context,
                "pas", System.currentTimeMillis(), consent
            )
        }
        val extras = StartAppSDK.getExtras((contextService as ContextService).context)
        val editor = extras.edit()
        editor.putString("IABUSPrivacy_String", privacy.getUsPrivacyString("StartIO"))
        val usAgeRestricted = privacy.isAgeRestricted("StartIO")
        if (usAgeRestricted != null) {
            editor.putBoolean("medAgeRestrict", usAgeRestricted)
        }
        editor.apply()
    }

    override fun initBanner(info: MediationInfo, size: AdSize): MediationBanner {
        // Banners shorter than 50 fall back to the base class implementation.
        if (size.height < 50)
            return super.initBanner(info, size)
        info as InternalMediationInfo
        val id = info.readSettings().optString("banner_Id", info.label)
        return StartAppBanner(id).apply {
            setWaitForPayments(true)
        }
    }

    override fun initInterstitial(info: MediationInfo): MediationAd {
        info as InternalMediationInfo
        val id = info.readSettings().optString("inter_Id", info.label)
        // Interstitial and rewarded ads share StartAppInterstitial and differ only in ad mode and
        // settings key.
        return StartAppInterstitial(StartAppAd.AdMode.AUTOMATIC, id)
    }

    override fun initRewarded(info: MediationInfo): MediationAd {
        info as InternalMediationInfo
        val id = info.readSettings().optString("reward_Id", info.label)
        return StartAppInterstitial(StartAppAd.AdMode.REWARDED_VIDEO, id)
    }

    override fun prepareSettings(info: MediationInfo) {
        if (appID.isEmpty()) {
            val json = (info as InternalMediationInfo).readSettings()
            appID = json.optString("appId")
        }
    }

    override fun initMain() {
        val application = (contextService as ContextService).context
        // Mediation mode is enabled before init, identifying the mediator and this adapter's
        // version.
        StartAppSDK.enableMediationMode(application, "CAS", getAdapterVersion())
        StartAppSDK.init(application, appID, SDKAdPreferences(), false)
        if (isDemoAdMode()) {
            StartAppSDK.setTestAdsEnabled(true)
        }
        // A failure while applying privacy is downgraded to a warning, so onInitialized is still
        // reached.
        try {
            onUserPrivacyChanged(privacySettings)
        } catch (e: Throwable) {
            warning(e.toString())
        }
        onInitialized()
    }
}
