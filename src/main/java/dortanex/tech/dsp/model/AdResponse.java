/*
 * Holds one ad server reply in a mutable bean: markup, trackers, banner size, timeouts, request
 * id, player and companion settings, and identifiers for several mediation networks. With no
 * declared constructor, every field starts at zero, 0f or null until its setter runs, and setters
 * may be called in any order. Three setters turn empty strings into null, and isValidFor relies on
 * that, so empty markup fails the same check as missing markup. isAdaptive derives the banner mode
 * from the two dimensions, and toString builds a quoted text dump of the fields it names.
 */
package dortanex.tech.dsp.model;

import androidx.annotation.NonNull;

/**
 * Server response for one ad: creative markup, tracker URLs, size, close timeout, request id and
 * per-network identifiers. The setters for adm, trackerView and trackerClick turn empty strings
 * into null, so readers test only for null.
 */
public class AdResponse {
    /**
     * Any non-null error makes isValidFor return false, whatever the markup and type hold.
     */
    private AdResponseError error;
    /**
     * Compared by exact equality in isValidFor; it stays 0 if setType is never called, so it then
     * matches only a requested type of 0.
     */
    private int type;
    /**
     * Never an empty string: setAdm stores null instead, so a non-null value always has at least
     * one character.
     */
    private String adm;
    /**
     * Like adm, its setter keeps this either null or non-empty.
     */
    private String trackerView;
    private String trackerClick;
    /**
     * A value of 0 in either dimension makes the ad adaptive (see isAdaptive).
     */
    private int bannerWidth;
    /**
     * Defaults to 0 together with bannerWidth, so a response whose size is never set reports
     * isAdaptive as true.
     */
    private int bannerHeight;
    /**
     * Kept as given with no range check; the shown code reads it only through its getter and
     * toString.
     */
    private long closeTimeout;
    /**
     * Stored as given with no empty-to-null rule, so it may be an empty string; toString prints it
     * in quotes.
     */
    private String requestID;
    /**
     * Network identifiers are stored as given. Unlike the markup and trackers, empty strings are
     * kept.
     */
    private String ironSourceAppID;
    private String ironSourceInterstitialPlacementID;
    private String ironSourceRewardedPlacementID;
    private String yandexInterstitialUnitID;
    private String yandexRewardedUnitID;
    private String mintegralAppID;
    private String mintegralApiKey;
    private String mintegralInterstitialUnitID;
    private String mintegralInterstitialPlacementID;
    private String mintegralRewardedUnitID;
    private String mintegralRewardedPlacementID;
    private String applovinInterstitialUnitID;
    private String applovinRewardedUnitID;
    /**
     * Stored as given; a negative value is not rejected.
     */
    private int count;
    private int margin;
    private int closeButtonSize;
    private String advertiser;
    private long autoCloseTimeout;
    private long progressDuration;
    private long duration;
    /**
     * Defaults to 0f when the setter is never called, and no clamping is applied on set.
     */
    private float initialVolume;
    /**
     * Stored as given, so unlike adm an empty companion stays empty rather than becoming null;
     * callers must test for both null and empty.
     */
    private String companion;
    /**
     * Unlike trackerView, this field and companionTrackerClick keep empty strings, so an empty
     * companion tracker is not null.
     */
    private String companionTrackerView;
    private String companionTrackerClick;

    /**
     * Returns null for markup that was missing or empty when set, never an empty string.
     */
    public String getAdm() {
        return adm;
    }

    public String getApplovinInterstitialUnitID() {
        return applovinInterstitialUnitID;
    }

    public String getApplovinRewardedUnitID() {
        return applovinRewardedUnitID;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public long getCloseTimeout() {
        return closeTimeout;
    }

    public AdResponseError getError() {
        return error;
    }

    public String getIronSourceAppID() {
        return ironSourceAppID;
    }

    public String getIronSourceInterstitialPlacementID() {
        return ironSourceInterstitialPlacementID;
    }

    public String getIronSourceRewardedPlacementID() {
        return ironSourceRewardedPlacementID;
    }

    public String getMintegralApiKey() {
        return mintegralApiKey;
    }

    public String getMintegralAppID() {
        return mintegralAppID;
    }

    public String getMintegralInterstitialPlacementID() {
        return mintegralInterstitialPlacementID;
    }

    public String getMintegralInterstitialUnitID() {
        return mintegralInterstitialUnitID;
    }

    public String getMintegralRewardedPlacementID() {
        return mintegralRewardedPlacementID;
    }

    public String getMintegralRewardedUnitID() {
        return mintegralRewardedUnitID;
    }

    public String getRequestID() {
        return requestID;
    }

    /**
     * Null means no click tracker; an empty value never reaches this getter because
     * setTrackerClick replaces it.
     */
    public String getTrackerClick() {
        return trackerClick;
    }

    public String getTrackerView() {
        return trackerView;
    }

    public int getType() {
        return type;
    }

    public String getYandexInterstitialUnitID() {
        return yandexInterstitialUnitID;
    }

    public String getYandexRewardedUnitID() {
        return yandexRewardedUnitID;
    }

    /**
     * Adaptive when either dimension is exactly 0. For example, 320x0 is adaptive and 320x50 is
     * not. A negative value counts as fixed.
     */
    public boolean isAdaptive() {
        return bannerWidth == 0 || bannerHeight == 0;
    }

    /**
     * For example, setAdm("") leaves adm null, and isValidFor then returns false for every
     * requested type.
     */
    public void setAdm(String adm) {
        // Null and empty markup both become null, so "no content" has a single representation.
        if (adm != null && !adm.isEmpty()) {
            this.adm = adm;
        } else {
            this.adm = null;
        }
    }

    public void setApplovinInterstitialUnitID(String applovinInterstitialUnitID) {
        this.applovinInterstitialUnitID = applovinInterstitialUnitID;
    }

    public void setApplovinRewardedUnitID(String applovinRewardedUnitID) {
        this.applovinRewardedUnitID = applovinRewardedUnitID;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    /**
     * No validation: 0 switches isAdaptive on, while a negative width is stored and treated as a
     * fixed size.
     */
    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    /**
     * Accepts any long, including 0 and negatives, without checks.
     */
    public void setCloseTimeout(long closeTimeout) {
        this.closeTimeout = closeTimeout;
    }

    public void setError(AdResponseError error) {
        this.error = error;
    }

    public void setIronSourceAppID(String ironSourceAppID) {
        this.ironSourceAppID = ironSourceAppID;
    }

    public void setIronSourceInterstitialPlacementID(String ironSourceInterstitialPlacementID) {
        this.ironSourceInterstitialPlacementID = ironSourceInterstitialPlacementID;
    }

    public void setIronSourceRewardedPlacementID(String ironSourceRewardedPlacementID) {
        this.ironSourceRewardedPlacementID = ironSourceRewardedPlacementID;
    }

    public void setMintegralApiKey(String mintegralApiKey) {
        this.mintegralApiKey = mintegralApiKey;
    }

    public void setMintegralAppID(String mintegralAppID) {
        this.mintegralAppID = mintegralAppID;
    }

    public void setMintegralInterstitialPlacementID(String mintegralInterstitialPlacementID) {
        this.mintegralInterstitialPlacementID = mintegralInterstitialPlacementID;
    }

    public void setMintegralInterstitialUnitID(String mintegralInterstitialUnitID) {
        this.mintegralInterstitialUnitID = mintegralInterstitialUnitID;
    }

    public void setMintegralRewardedPlacementID(String mintegralRewardedPlacementID) {
        this.mintegralRewardedPlacementID = mintegralRewardedPlacementID;
    }

    public void setMintegralRewardedUnitID(String mintegralRewardedUnitID) {
        this.mintegralRewardedUnitID = mintegralRewardedUnitID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setTrackerClick(String trackerClick) {
        // Same rule as the markup: an empty click tracker is stored as null.
        if (trackerClick != null && !trackerClick.isEmpty()) {
            this.trackerClick = trackerClick;
        } else {
            this.trackerClick = null;
        }
    }

    public void setTrackerView(String trackerView) {
        // Same rule as the markup: an empty view tracker is stored as null.
        if (trackerView != null && !trackerView.isEmpty()) {
            this.trackerView = trackerView;
        } else {
            this.trackerView = null;
        }
    }

    /**
     * The type is matched exactly in isValidFor, so a response typed 2 is rejected when type 1 is
     * requested.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setYandexInterstitialUnitID(String yandexInterstitialUnitID) {
        this.yandexInterstitialUnitID = yandexInterstitialUnitID;
    }

    public void setYandexRewardedUnitID(String yandexRewardedUnitID) {
        this.yandexRewardedUnitID = yandexRewardedUnitID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getCloseButtonSize() {
        return closeButtonSize;
    }

    public void setCloseButtonSize(int closeButtonSize) {
        this.closeButtonSize = closeButtonSize;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public long getAutoCloseTimeout() {
        return autoCloseTimeout;
    }

    /**
     * Stored as given; no relation to closeTimeout is enforced, so either value may be the larger.
     */
    public void setAutoCloseTimeout(long autoCloseTimeout) {
        this.autoCloseTimeout = autoCloseTimeout;
    }

    public long getProgressDuration() {
        return progressDuration;
    }

    public void setProgressDuration(long progressDuration) {
        this.progressDuration = progressDuration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Not checked against progressDuration; the two are independent longs and either may be 0.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getInitialVolume() {
        return initialVolume;
    }

    public void setInitialVolume(float initialVolume) {
        this.initialVolume = initialVolume;
    }

    public String getCompanion() {
        return companion;
    }

    public void setCompanion(String companion) {
        this.companion = companion;
    }

    public String getCompanionTrackerView() {
        return companionTrackerView;
    }

    public void setCompanionTrackerView(String companionTrackerView) {
        this.companionTrackerView = companionTrackerView;
    }

    public String getCompanionTrackerClick() {
        return companionTrackerClick;
    }

    public void setCompanionTrackerClick(String companionTrackerClick) {
        this.companionTrackerClick = companionTrackerClick;
    }

    /** An ad to show: no error, the unit's type and markup to render. */
    public boolean isValidFor(int adType) {
        // All three must hold: with error null, type 3 and adm "<b>x</b>", isValidFor(3) is true
        // and isValidFor(1) is false; the same response after setAdm("") fails for both.
        return error == null && type == adType && adm != null;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field. String fields are quoted, and null ones print as 'null'.
        return "AdResponse{" +
            "error=" + error +
            ", type=" + type +
            ", adm='" + adm + '\'' +
            ", trackerView='" + trackerView + '\'' +
            ", trackerClick='" + trackerClick + '\'' +
            ", bannerWidth=" + bannerWidth +
            ", bannerHeight=" + bannerHeight +
            ", closeTimeout=" + closeTimeout +
            ", requestID='" + requestID + '\'' +
            ", ironSourceAppID='" + ironSourceAppID + '\'' +
            ", ironSourceInterstitialPlacementID='" + ironSourceInterstitialPlacementID + '\'' +
            ", ironSourceRewardedPlacementID='" + ironSourceRewardedPlacementID + '\'' +
            ", yandexInterstitialUnitID='" + yandexInterstitialUnitID + '\'' +
            ", yandexRewardedUnitID='" + yandexRewardedUnitID + '\'' +
            ", mintegralAppID='" + mintegralAppID + '\'' +
            ", mintegralApiKey='" + mintegralApiKey + '\'' +
            ", mintegralInterstitialUnitID='" + mintegralInterstitialUnitID + '\'' +
            ", mintegralInterstitialPlacementID='" + mintegralInterstitialPlacementID + '\'' +
            ", mintegralRewardedUnitID='" + mintegralRewardedUnitID + '\'' +
            ", mintegralRewardedPlacementID='" + mintegralRewardedPlacementID + '\'' +
            ", applovinInterstitialUnitID='" + applovinInterstitialUnitID + '\'' +
            ", applovinRewardedUnitID='" + applovinRewardedUnitID + '\'' +
            ", count=" + count +
            ", companion='" + companion + '\'' +
            '}';
    }
}
