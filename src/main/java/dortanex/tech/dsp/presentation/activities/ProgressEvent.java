package dortanex.tech.dsp.presentation.activities;

/** How far the rewarded video has played, in seconds. */
public final class ProgressEvent {
    public final String adId;
    public final float elapsed;
    public final float total;

    public ProgressEvent(String adId, float elapsed, float total) {
        this.adId = adId;
        this.elapsed = elapsed;
        this.total = total;
    }
}
