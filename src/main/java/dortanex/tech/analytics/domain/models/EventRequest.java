package dortanex.tech.analytics.domain.models;

/** An analytics event: its name, and the request, placement, format and network it is about. */
public final class EventRequest {
    public final String name;
    public final String requestID;
    public final String placementName;
    public final String adFormat;
    public final String networkName;

    public EventRequest(String name, String requestID, String placementName, String adFormat,
            String networkName) {
        this.name = name;
        this.requestID = requestID;
        this.placementName = placementName;
        this.adFormat = adFormat;
        this.networkName = networkName;
    }
}
