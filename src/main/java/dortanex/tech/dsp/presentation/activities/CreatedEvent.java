package dortanex.tech.dsp.presentation.activities;

/** The ad's screen has opened and waits for its content. */
public final class CreatedEvent {
    public final String adId;

    public CreatedEvent(String adId) {
        this.adId = adId;
    }
}
