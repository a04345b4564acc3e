package dortanex.tech.unfiled;

/** What a network adapter tells of a loaded, shown or clicked ad. */
public class MediationInfo {
    private final String adUnitId;
    private final String revenue;
    private final String currency;
    private final String precision;
    private final String adapterName;

    public MediationInfo(String adUnitId, String revenue, String currency, String precision,
            String adapterName) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
        this.currency = currency;
        this.precision = precision;
        this.adapterName = adapterName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAdapterName() {
        return adapterName;
    }
}
