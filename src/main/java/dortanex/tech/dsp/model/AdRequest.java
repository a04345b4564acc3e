/*
 * A mutable bean with a getter and setter per field and no constructor arguments. Every field
 * stays null until set, and no setter checks its value, so a request can be built in any order and
 * partly filled. The nested sdkInfo and location objects are held by reference.
 */
package dortanex.tech.dsp.model;

/**
 * An ad request: the publisher and unit, the device, the SDK and, for the extra slots of an
 * interstitial, the placement (the first answer's request id).
 */
public class AdRequest {
    private String publisherID;
    private String unitID;
    private String bundleID;
    private String ifa;
    private String userAgent;
    private String appName;
    private String wifiMacAddress;
    private String placement;
    private AdRequestSdkInfo sdkInfo;
    /**
     * Optional, and stays null when no location was set, for example when location may not be
     * read.
     */
    private AdRequestLocation location;

    public String getPublisherID() {
        return publisherID;
    }

    public void setPublisherID(String publisherID) {
        this.publisherID = publisherID;
    }

    public String getUnitID() {
        return unitID;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    public String getBundleID() {
        return bundleID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public String getIfa() {
        return ifa;
    }

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public AdRequestSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(AdRequestSdkInfo sdkInfo) {
        // Stores the reference as given. The AdRequestSdkInfo fields are final, so it cannot
        // change afterwards.
        this.sdkInfo = sdkInfo;
    }

    public AdRequestLocation getLocation() {
        return location;
    }

    public void setLocation(AdRequestLocation location) {
        // Stores the reference as given, so later setter calls on that AdRequestLocation show
        // through this request.
        this.location = location;
    }
}
