package dortanex.tech.dsp.presentation.activities;

import dortanex.tech.dsp.model.AdResponse;

/** An ad's page was clicked: its click tracker is called. */
public final class ClickEvent {
    public final String adId;
    public final AdResponse placement;
    public final String click;

    public ClickEvent(String adId, AdResponse placement) {
        this.adId = adId;
        this.placement = placement;
        // The click tracker is read once here, so placement must be non-null.
        this.click = placement.getTrackerClick();
    }
}
