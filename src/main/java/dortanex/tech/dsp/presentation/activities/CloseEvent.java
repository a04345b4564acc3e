package dortanex.tech.dsp.presentation.activities;

/** The ad's screen has closed. */
public final class CloseEvent {
    public final String adId;

    public CloseEvent(String adId) {
        this.adId = adId;
    }
}
