/*
 * Handles the HTTP result of one interstitial request, identified by its index. A transport
 * failure, a null parsed response, or a response not valid for the ad's type is reported through
 * onSingleAdLoadFailed with that index. A valid response is rendered on the UI thread. A new
 * WebView is installed on the ad with a listener that carries the same index and response, and the
 * ad's HTML template is then loaded into it.
 */
package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.io.IOException;

import dortanex.tech.dsp.data.repositories.RequestRepositoryImpl;
import dortanex.tech.dsp.domain.usecases.CreateResponseUsecase;

import dortanex.tech.dsp.model.AdResponse;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * HTTP callback for a single interstitial ad request: parses the response and loads
 * the markup into a new {@link WebView}; failures are reported for the ad's index.
 */
public final class InterstitialAdCallback implements Callback {
    final InterstitialAd ad;
    final Activity activity;
    final int adIndex;

    public InterstitialAdCallback(InterstitialAd ad, Activity activity, int adIndex) {
        this.ad = ad;
        this.activity = activity;
        this.adIndex = adIndex;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // The exception message is appended to a fixed prefix; a null message appears as the text
        // null.
        ad.onSingleAdLoadFailed(activity, adIndex, "Error receiving a response. " + e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        AdResponse adResponse = new CreateResponseUsecase().execute(response, new RequestRepositoryImpl());
        if (adResponse == null) {
            ad.onSingleAdLoadFailed(activity, adIndex, "Error receiving a response.");
            return;
        }

        if (adResponse.isValidFor(ad.getAdType())) {
            // OkHttp runs this callback on a background thread, but a WebView must be created and
            // used on the UI thread.
            activity.runOnUiThread(() -> renderInWebView(this, adIndex, adResponse, activity));
        } else {
            // The server's error message is used when the response has one; otherwise the generic
            // text is used.
            ad.onSingleAdLoadFailed(activity, adIndex, adResponse.getError() != null
                    ? adResponse.getError().getMessage() : "Error receiving a response.");
        }
    }

    private void loadInWebView(Activity activity, int adIndex, AdResponse adResponse) {
        WebView webView = new WebView(activity);
        // The listener is installed before loading starts, so it sees the whole page load.
        ad.installWebView(webView, new WebViewInstallListener(ad, adIndex, adResponse, activity));
        // The template is loaded as HTML against a fixed base URL, so relative references resolve
        // against it; encoding and history URL are left null.
        webView.loadDataWithBaseURL("https://adserver.example/ad", ad.getTemplate(adResponse), "text/html", null, null);
    }

    public static void renderInWebView(InterstitialAdCallback owner, int adIndex, AdResponse adResponse, Activity activity) {
        owner.loadInWebView(activity, adIndex, adResponse);
    }
}
