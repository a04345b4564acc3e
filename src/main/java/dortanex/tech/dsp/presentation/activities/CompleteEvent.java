package dortanex.tech.dsp.presentation.activities;

/** The rewarded video has played to its end. */
public final class CompleteEvent {
    public final String adId;

    public CompleteEvent(String adId) {
        this.adId = adId;
    }
}
