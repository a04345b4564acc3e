/*
 * Connects the ad network's interstitial and rewarded ads to the mediation NetworkAdapter
 * interface, and delegates banners to BannerHelper. initialize stores the server's "app_id" as
 * publisherId, and both load methods refuse to run until it is set. A load builds an AdConfig from
 * publisherId, the unit id and server parameters, creates the ad, attaches an AnalyticListener
 * around the current tracker, sets consent and a wrapping listener, and starts loading. A show
 * reuses the ad from the last load, and a destroy unregisters that ad from the EventBus and
 * forgets it. The expected order is initialize, then load, then show, then destroy; showing before
 * a load fails with INTERNAL_ERROR.
 */
package dortanex.tech.adapters.dortanex;

import android.app.Activity;

import java.util.HashMap;

import banner.BannerHelper;

import org.greenrobot.eventbus.EventBus;

import dortanex.tech.dsp.presentation.ads.InterstitialAd;
import dortanex.tech.dsp.presentation.ads.RewardedAd;
import dortanex.tech.dsp.model.AdConfig;
import dortanex.tech.dsp.model.RequestInfo;
import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.AdapterInitializationListener;
import dortanex.tech.adnetwork.AdapterInitializationParameters;
import dortanex.tech.adnetwork.AdapterParameters;
import dortanex.tech.adnetwork.AnalyticTracker;
import dortanex.tech.adnetwork.BannerAdapterListener;
import dortanex.tech.adnetwork.BannerAdapterParameters;
import dortanex.tech.adnetwork.InterstitialAdapterListener;
import dortanex.tech.adnetwork.MediationInfo;
import dortanex.tech.adnetwork.RewardedAdapterListener;
import dortanex.tech.adnetwork.NetworkAdapter;

public class DortanexAdapter implements NetworkAdapter {
    /**
     * The ad from the most recent loadInterstitial; each load replaces it, and destroyInterstitial
     * clears it.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    /**
     * Set only by an initialize that succeeded; both load methods and isInitialized depend on it.
     */
    private String publisherId;

    /**
     * Must be set before a load for that ad to report analytics, because each AnalyticListener
     * keeps the tracker it was built with.
     */
    private AnalyticTracker analyticTracker;

    /**
     * Reads "PLATFORM" from the server parameters; when it is absent, the result is "android".
     */
    private String getPlatformName(AdapterParameters parameters) {
        String platformName = (String) parameters.getServerParameters().get("PLATFORM");
        if (platformName == null) platformName = "android";
        return platformName;
    }

    /**
     * Checks substrings in order, and the first match decides the code. "Error receiving a
     * response. The request timed out." gives TIMEOUT_ERROR, while "Error receiving a response."
     * alone falls through to INTERNAL_ERROR. Only INTERNAL_ERROR keeps the original text as its
     * message.
     */
    public static AdException mapError(String error, RequestInfo requestInfo) {
        if (error.contains("Invalid application id")) {
            return new AdException(AdException.Code.INCORRECT_AD_UNIT_ERROR, mapExtInfo(requestInfo));
        } else if (error.contains("Incorrect unitID! UnitID is setup for different ad type.")) {
            return new AdException(AdException.Code.INCORRECT_AD_UNIT_ERROR, mapExtInfo(requestInfo));
        } else if (error.contains("Error receiving a response.") && error.contains("The request timed out.")) {
            return new AdException(AdException.Code.TIMEOUT_ERROR, mapExtInfo(requestInfo));
        } else if (error.contains("No content")) {
            return new AdException(AdException.Code.NO_CONTENT_ERROR, mapExtInfo(requestInfo));
        }
        return new AdException(AdException.Code.INTERNAL_ERROR, error, mapExtInfo(requestInfo));
    }

    /**
     * Returns an empty map when requestInfo is null, so the extra info passed to AdException is
     * never null.
     */
    private static HashMap<String, Object> mapExtInfo(RequestInfo requestInfo) {
        HashMap<String, Object> map = new HashMap<>();
        if (requestInfo != null) {
            map.put("requestID", requestInfo.getRequestID());
            map.put("ironSourceAppID", requestInfo.getIronSourceAppID());
            map.put("ironSourceInterstitialPlacementID", requestInfo.getIronSourceInterstitialPlacementID());
            map.put("ironSourceRewardedPlacementID", requestInfo.getIronSourceRewardedPlacementID());
            map.put("yandexInterstitialUnitID", requestInfo.getYandexInterstitialUnitID());
            map.put("yandexRewardedUnitID", requestInfo.getYandexRewardedUnitID());
            map.put("mintegralAppID", requestInfo.getMintegralAppID());
            map.put("mintegralApiKey", requestInfo.getMintegralApiKey());
            map.put("mintegralInterstitialPlacementId", requestInfo.getMintegralInterstitialPlacementID());
            map.put("mintegralInterstitialUnitId", requestInfo.getMintegralInterstitialUnitID());
            map.put("mintegralRewardedPlacementId", requestInfo.getMintegralRewardedPlacementID());
            map.put("mintegralRewardedUnitId", requestInfo.getMintegralRewardedUnitID());
        }
        return map;
    }

    /**
     * Builds a new MediationInfo on each call from the same fixed arguments; only the currency
     * string and the adapter name are set.
     */
    public static MediationInfo mapMediationInfo() {
        return new MediationInfo(null,null,"RUB",null,"DortanexAdapter");
    }

    @Override
    public final void destroyBanner() {
        // All three banner calls pass this adapter to BannerHelper, which does the actual work.
        BannerHelper.destroyBanner(this);
    }

    @Override
    public final void loadBanner(Activity context, BannerAdapterParameters parameters, BannerAdapterListener listener) {
        BannerHelper.loadBanner(this, context, parameters, listener);
    }

    @Override
    public final void showBanner(Activity context, BannerAdapterParameters parameters, BannerAdapterListener listener) {
        BannerHelper.showBanner(this, context, parameters, listener);
    }

    @Override
    public void setAnalyticTracker(AnalyticTracker tracker) {
        this.analyticTracker = tracker;
    }

    @Override
    public String getShortName() {
        return "core";
    }

    @Override
    public String getAdapterVersion() {
        return "1.5.1";
    }

    @Override
    public String getSdkVersion() {
        return "1.5.1";
    }

    @Override
    public boolean isInitialized() {
        // Stays false after a failed initialize, because initialize stores nothing when app_id is
        // missing or empty.
        return publisherId != null;
    }

    @Override
    public void initialize(Activity context, AdapterInitializationParameters parameters, AdapterInitializationListener listener) {
        // Kept in a local and copied to the field only after validation, so a failed re-initialize
        // leaves an earlier publisherId in place.
        String publisherId = (String) parameters.getServerParameters().get("app_id");

        if (publisherId == null || publisherId.isEmpty()) {
            listener.onInitializationFailed(new AdException(AdException.Code.AUTH_ERROR));
            return;
        }

        this.publisherId = publisherId;
        listener.onInitializationFinished();
    }

    @Override
    public void loadInterstitial(Activity context, AdapterParameters parameters, InterstitialAdapterListener listener) {
        String unitId = parameters.getAdUnitId();
        // A missing unit id and an adapter that was never initialized both report
        // INCORRECT_AD_UNIT_ERROR.
        if (unitId == null || unitId.isEmpty() || publisherId == null || publisherId.isEmpty()) {
            listener.onAdLoadFailed(new AdException(AdException.Code.INCORRECT_AD_UNIT_ERROR));
            return;
        }
        // PUBLISHER_URL and CABINET are optional and are passed to AdConfig as they are, null
        // included.
        String publisherUrl = (String) parameters.getServerParameters().get("PUBLISHER_URL");

        String cabinet = (String) parameters.getServerParameters().get("CABINET");

        String platformName = getPlatformName(parameters);

        AdConfig config = new AdConfig(
                publisherId,
                unitId,
                publisherUrl,
                cabinet,
            platformName
        );

        interstitialAd = new InterstitialAd(config, context);

        // Each load wraps the tracker as it is at this moment; a later setAnalyticTracker does not
        // reach this ad.
        interstitialAd.setAnalyticReporter(new AnalyticListener(analyticTracker));

        interstitialAd.setUserConsent(parameters.hasUserConsent());

        // Set before loadAd so that load results reach the mediation listener given to this call.
        interstitialAd.setListener(
                new DortanexInterstitialListener(listener)
        );

        interstitialAd.loadAd(context);
    }

    @Override
    public void showInterstitial(Activity context, AdapterParameters parameters, InterstitialAdapterListener listener) {
        if (interstitialAd == null) {
            listener.onAdShowFailed(new AdException(AdException.Code.INTERNAL_ERROR, "interstitialAd is null"));
            return;
        }
        // The load-time listener is replaced, so show, click and close callbacks go to the
        // listener given to showInterstitial.
        interstitialAd.setListener(
                new DortanexInterstitialListener(listener)
        );
        interstitialAd.showAd(context);
    }

    @Override
    public void destroyInterstitial() {
        // The ad leaves the event bus, which would otherwise keep it, and the reference is dropped.
        if (interstitialAd != null) {
            EventBus.getDefault().unregister(interstitialAd);
        }
        interstitialAd = null;
    }

    @Override
    public void loadRewarded(Activity context, AdapterParameters parameters, RewardedAdapterListener listener) {
        String unitId = parameters.getAdUnitId();
        if (unitId == null || unitId.isEmpty() || publisherId == null || publisherId.isEmpty()) {
            listener.onAdLoadFailed(new AdException(AdException.Code.INCORRECT_AD_UNIT_ERROR));
            return;
        }
        String publisherUrl = (String) parameters.getServerParameters().get("PUBLISHER_URL");

        String cabinet = (String) parameters.getServerParameters().get("CABINET");

        String platformName = getPlatformName(parameters);

        AdConfig config = new AdConfig(
                publisherId,
                unitId,
                publisherUrl,
                cabinet,
            platformName
        );

        // Built the same way as the interstitial, from a new AdConfig on every load.
        rewardedAd = new RewardedAd(config, context);

        rewardedAd.setAnalyticReporter(new AnalyticListener(analyticTracker));

        rewardedAd.setUserConsent(parameters.hasUserConsent());

        rewardedAd.setListener(
                new DortanexRewardedListener(listener)
        );

        rewardedAd.loadAd(context);
    }

    @Override
    public void showRewarded(Activity context, AdapterParameters parameters, RewardedAdapterListener listener) {
        if (rewardedAd == null) {
            listener.onAdShowFailed(new AdException(AdException.Code.INTERNAL_ERROR, "rewardedAd is null"));
            return;
        }
        // As with interstitials, the listener passed to show replaces the one from the load.
        rewardedAd.setListener(
                new DortanexRewardedListener(listener)
        );
        rewardedAd.showAd(context);
    }

    @Override
    public void destroyRewarded() {
        if (rewardedAd != null) {
            // Same cleanup as destroyInterstitial, applied to the rewarded ad.
            EventBus.getDefault().unregister(rewardedAd);
        }
        rewardedAd = null;
    }
}
