package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;
import android.webkit.WebView;

import common.AdWebViewClient;

import dortanex.tech.dsp.model.AdResponse;

/**
 * Watches an interstitial's page render while it loads: once rendered, the page joins the ad's
 * slots. The first answer (index 0) then fetches the extra slots it asks for, or reports loaded;
 * the ad is loaded when every slot has rendered or failed.
 */
public final class WebViewInstallListener extends AdWebViewClient {
    private final InterstitialAd ad;
    private final int index;
    private final AdResponse adResponse;
    private final Activity activity;
    private boolean rendered;

    public WebViewInstallListener(InterstitialAd ad, int index, AdResponse adResponse, Activity activity) {
        this.ad = ad;
        this.index = index;
        this.adResponse = adResponse;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (rendered) {
            return;
        }
        rendered = true;
        ad.adResponses.put(index, adResponse);
        ad.webViews.put(index, view);
        ad.onTrackAdLoaded(adResponse.getRequestID());
        if (index == 0) {
            ad.confirmAdResponse(activity, adResponse);
            return;
        }
        ad.completeSlots();
    }
}
