/*
 * Gathers a request identifier and per-network ad identifiers (app ids, unit ids, placement ids
 * and an API key), filled from an AdResponse by fromAdResponse. Every setter ignores null or empty
 * input, so a field keeps its earlier value and, in a fresh instance, stays null rather than
 * becoming an empty string. Because the private fields change only through those setters, callers
 * can test each getter against null alone to tell whether that identifier was supplied.
 */
package dortanex.tech.dsp.model;

public class RequestInfo {
    /**
     * All fields start null, and null is the only "not provided" marker, since no setter ever
     * stores an empty string.
     */
    private String requestID         = null;
    private String yandexInterstitialUnitID = null;
    private String yandexRewardedUnitID = null;

    /**
     * The IronSource group has an app id plus placement ids for the two formats, with no unit ids.
     */
    private String ironSourceAppID = null;
    private String ironSourceInterstitialPlacementID = null;
    private String ironSourceRewardedPlacementID = null;
    /**
     * The Mintegral fields pair a unit id with a placement id for each format, next to an app id
     * and API key; each is set on its own, so one half of a pair can be null while the other is
     * filled.
     */
    private String mintegralAppID = null;
    private String mintegralApiKey = null;
    private String mintegralInterstitialUnitID = null;
    private String mintegralInterstitialPlacementID = null;
    private String mintegralRewardedUnitID = null;
    private String mintegralRewardedPlacementID = null;
    private String applovinInterstitialUnitID = null;
    private String applovinRewardedUnitID = null;

    /**
     * Makes a new instance and passes each AdResponse value through the matching setter, so any
     * null or empty value leaves that field null; for example, an empty Yandex rewarded unit id
     * from the response makes getYandexRewardedUnitID() return null. The adResponse argument
     * itself is not checked, so passing null throws NullPointerException on the first getter call.
     */
    public static RequestInfo fromAdResponse(AdResponse adResponse) {
        RequestInfo requestInfo = new RequestInfo();

        // The order of these calls does not matter, because each setter reads and writes only its
        // own field.
        requestInfo.setRequestID(adResponse.getRequestID());
        requestInfo.setYandexInterstitialUnitID(adResponse.getYandexInterstitialUnitID());
        requestInfo.setYandexRewardedUnitID(adResponse.getYandexRewardedUnitID());
        requestInfo.setIronSourceAppID(adResponse.getIronSourceAppID());
        requestInfo.setIronSourceInterstitialPlacementID(adResponse.getIronSourceInterstitialPlacementID());
        requestInfo.setIronSourceRewardedPlacementID(adResponse.getIronSourceRewardedPlacementID());
        requestInfo.setMintegralAppID(adResponse.getMintegralAppID());
        requestInfo.setMintegralApiKey(adResponse.getMintegralApiKey());
        requestInfo.setMintegralInterstitialUnitID(adResponse.getMintegralInterstitialUnitID());
        requestInfo.setMintegralInterstitialPlacementID(adResponse.getMintegralInterstitialPlacementID());
        requestInfo.setMintegralRewardedUnitID(adResponse.getMintegralRewardedUnitID());
        requestInfo.setMintegralRewardedPlacementID(adResponse.getMintegralRewardedPlacementID());
        requestInfo.setApplovinInterstitialUnitID(adResponse.getApplovinInterstitialUnitID());
        requestInfo.setApplovinRewardedUnitID(adResponse.getApplovinRewardedUnitID());

        return requestInfo;
    }

    /**
     * Each getter returns the last non-empty value set, or null if none was ever set.
     */
    public String getApplovinInterstitialUnitID() {
        return applovinInterstitialUnitID;
    }

    public String getApplovinRewardedUnitID() {
        return applovinRewardedUnitID;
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

    public String getYandexInterstitialUnitID() {
        return yandexInterstitialUnitID;
    }

    public String getYandexRewardedUnitID() {
        return yandexRewardedUnitID;
    }

    /**
     * Guard repeated in every setter: null or "" returns early. A value once set can therefore
     * never be cleared back to null or replaced by an empty string; calling with "abc" and then ""
     * leaves "abc".
     */
    public void setApplovinInterstitialUnitID(String applovinInterstitialUnitID) {
        if (applovinInterstitialUnitID == null || applovinInterstitialUnitID.isEmpty()) return;

        this.applovinInterstitialUnitID = applovinInterstitialUnitID;
    }

    public void setApplovinRewardedUnitID(String applovinRewardedUnitID) {
        if (applovinRewardedUnitID == null || applovinRewardedUnitID.isEmpty()) return;

        this.applovinRewardedUnitID = applovinRewardedUnitID;
    }

    /**
     * Same guard as the other setters, so a response without an IronSource app id leaves
     * getIronSourceAppID() null.
     */
    public void setIronSourceAppID(String ironSourceAppID) {
        if (ironSourceAppID == null || ironSourceAppID.isEmpty()) return;

        this.ironSourceAppID = ironSourceAppID;
    }

    public void setIronSourceInterstitialPlacementID(String ironSourceInterstitialPlacementID) {
        if (ironSourceInterstitialPlacementID == null || ironSourceInterstitialPlacementID.isEmpty()) return;

        this.ironSourceInterstitialPlacementID = ironSourceInterstitialPlacementID;
    }

    public void setIronSourceRewardedPlacementID(String ironSourceRewardedPlacementID) {
        if (ironSourceRewardedPlacementID == null || ironSourceRewardedPlacementID.isEmpty()) return;

        this.ironSourceRewardedPlacementID = ironSourceRewardedPlacementID;
    }

    /**
     * An empty or null API key is skipped exactly like the identifiers, never stored as an empty
     * string.
     */
    public void setMintegralApiKey(String mintegralApiKey) {
        if (mintegralApiKey == null || mintegralApiKey.isEmpty()) return;

        this.mintegralApiKey = mintegralApiKey;
    }

    public void setMintegralAppID(String mintegralAppID) {
        if (mintegralAppID == null || mintegralAppID.isEmpty()) return;

        this.mintegralAppID = mintegralAppID;
    }

    public void setMintegralInterstitialPlacementID(String mintegralInterstitialPlacementID) {
        if (mintegralInterstitialPlacementID == null || mintegralInterstitialPlacementID.isEmpty()) return;

        this.mintegralInterstitialPlacementID = mintegralInterstitialPlacementID;
    }

    public void setMintegralInterstitialUnitID(String mintegralInterstitialUnitID) {
        if (mintegralInterstitialUnitID == null || mintegralInterstitialUnitID.isEmpty()) return;

        this.mintegralInterstitialUnitID = mintegralInterstitialUnitID;
    }

    public void setMintegralRewardedPlacementID(String mintegralRewardedPlacementID) {
        if (mintegralRewardedPlacementID == null || mintegralRewardedPlacementID.isEmpty()) return;

        this.mintegralRewardedPlacementID = mintegralRewardedPlacementID;
    }

    public void setMintegralRewardedUnitID(String mintegralRewardedUnitID) {
        if (mintegralRewardedUnitID == null || mintegralRewardedUnitID.isEmpty()) return;

        this.mintegralRewardedUnitID = mintegralRewardedUnitID;
    }

    /**
     * The same guard covers the request id, so when the response lacks one, getRequestID() stays
     * null.
     */
    public void setRequestID(String requestID) {
        if (requestID == null || requestID.isEmpty()) return;

        this.requestID = requestID;
    }

    public void setYandexInterstitialUnitID(String yandexInterstitialUnitID) {
        if (yandexInterstitialUnitID == null || yandexInterstitialUnitID.isEmpty()) return;

        this.yandexInterstitialUnitID = yandexInterstitialUnitID;
    }

    /**
     * The last setter follows the identical rule; a later non-empty call still overwrites an
     * earlier non-empty value.
     */
    public void setYandexRewardedUnitID(String yandexRewardedUnitID) {
        if (yandexRewardedUnitID == null || yandexRewardedUnitID.isEmpty()) return;

        this.yandexRewardedUnitID = yandexRewardedUnitID;
    }
}
