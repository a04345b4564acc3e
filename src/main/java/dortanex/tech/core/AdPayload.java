package dortanex.tech.core;

/** Which ad an event is about: its placement and type ("interstitial", "banner", "rewarded"). */
public final class AdPayload {
    public final String placement;
    public final String adType;

    public AdPayload(String placement, String adType) {
        this.placement = placement;
        this.adType = adType;
    }
}
