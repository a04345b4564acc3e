/*
 * Immutable message posted on the event bus to give an ad screen its content, matched by adId. The
 * interstitial screen uses the config, placements and web views, while the base screen uses the
 * view and the config. The maps are stored as passed, so they stay shared with the sender.
 */
package dortanex.tech.dsp.presentation.activities;

import android.view.View;
import android.webkit.WebView;

import dortanex.tech.dsp.model.AdResponse;

import java.util.HashMap;

import dortanex.tech.dsp.model.AdConfig;

 public final class SetViewEvent {
    public final String adId;
    public final AdConfig adConfig;
    public final HashMap<Integer, AdResponse> placements;
    public final HashMap<Integer, WebView> webViews;
    public final View view;

    public SetViewEvent(String adId, AdConfig adConfig, HashMap<Integer, AdResponse> placements, HashMap<Integer, WebView> webViews, View view) {
        this.adId = adId;
        this.adConfig = adConfig;
        this.placements = placements;
        this.webViews = webViews;
        this.view = view;
    }
}
