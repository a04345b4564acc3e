package dortanex.tech.dsp.presentation.activities;

import dortanex.tech.dsp.model.AdResponse;

/** An ad's page was seen: its view tracker is called. */
public final class ViewEvent {
    public final String adId;
    public final AdResponse adResponse;
    public final String view;

    public ViewEvent(String adId, AdResponse adResponse) {
        this.adId = adId;
        this.adResponse = adResponse;
        this.view = adResponse.getTrackerView();
    }
}
