package dortanex.tech.dsp.model;

/** What an ad is loaded for: the publisher, its unit, and the server parameters given with it. */
public class AdConfig {
    public final String publisherID;
    public final String unitID;
    public final String publisherUrl;
    public final String cabinetName;
    public final String platform;

    public AdConfig(String publisherID, String unitID, String publisherUrl, String cabinetName,
            String platform) {
        this.publisherID = publisherID;
        this.unitID = unitID;
        this.publisherUrl = publisherUrl;
        this.cabinetName = cabinetName;
        this.platform = platform;
    }
}
