package dortanex.tech.adnetwork;

/** What a network adapter tells of an ad: its placement, price and network. */
public class MediationInfo {
    public final String placementID;
    public final String price;
    public final String currency;
    public final String precision;
    public final String networkName;

    public MediationInfo(String placementID, String price, String currency, String precision,
            String networkName) {
        this.placementID = placementID;
        this.price = price;
        this.currency = currency;
        this.precision = precision;
        this.networkName = networkName;
    }
}
