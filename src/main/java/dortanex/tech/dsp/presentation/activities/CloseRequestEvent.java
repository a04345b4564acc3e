package dortanex.tech.dsp.presentation.activities;

/** The ad asks its screen to close (its video failed while showing). */
public final class CloseRequestEvent {
    public final String adId;

    public CloseRequestEvent(String adId) {
        this.adId = adId;
    }
}
