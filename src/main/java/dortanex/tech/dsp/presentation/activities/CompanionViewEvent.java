package dortanex.tech.dsp.presentation.activities;

/** The rewarded ad's companion page was shown: its view tracker is called. */
public final class CompanionViewEvent {
    public final String adId;
    public final String view;

    public CompanionViewEvent(String adId, String view) {
        this.adId = adId;
        this.view = view;
    }
}
