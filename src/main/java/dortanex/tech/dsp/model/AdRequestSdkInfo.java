/*
 * An immutable pair of version and platform strings fixed at construction. Neither is checked, so
 * either may be null.
 */
package dortanex.tech.dsp.model;

/** The SDK's part of an ad request. */
public class AdRequestSdkInfo {
    private final String version;
    private final String platform;

    public AdRequestSdkInfo(String version, String platform) {
        this.version = version;
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public String getPlatform() {
        return platform;
    }
}
