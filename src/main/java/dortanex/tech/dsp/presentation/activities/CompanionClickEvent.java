package dortanex.tech.dsp.presentation.activities;

/** The rewarded ad's companion page was clicked: its click tracker is called. */
public final class CompanionClickEvent {
    public final String adId;
    public final String url;

    public CompanionClickEvent(String adId, String url) {
        this.adId = adId;
        this.url = url;
    }
}
