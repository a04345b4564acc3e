package dortanex.tech.dsp.presentation.activities;

import dortanex.tech.dsp.model.AdResponse;

/**
 * Holds an ad id together with one placement.
 */
public final class AdSession {
    public final String adId;
    public final AdResponse placement;
    public final String title;

    public AdSession(String adId, AdResponse placement) {
        this.adId = adId;
        this.placement = placement;
        // The title is read once here, so placement must be non-null.
        this.title = placement.getTrackerClick();
    }
}
