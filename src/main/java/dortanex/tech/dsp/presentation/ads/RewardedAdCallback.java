package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.f;

import java.io.IOException;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.data.repositories.ResponseMapper;
import dortanex.tech.dsp.domain.usecases.AdResponseParser;

import common.AdResponse;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * HTTP callback for the rewarded ad request: parses the {@link AdResponse} and
 * installs the resulting markup into the hosted {@link WebView}.
 */
public final class RewardedAdCallback implements Callback {
    final RewardedAd ad;
    final Activity activity;

    public RewardedAdCallback(RewardedAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // On every failing path, the failure is tracked before it is reported.
        ad.onTrackAdLoadFailed();
        ad.onAdLoadFailed(e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        AdResponse adResponse = new AdResponseParser().parse(response, new ResponseMapper());
        if (adResponse == null) {
            ad.onTrackAdLoadFailed();
            ad.onAdLoadFailed("Error receiving a response.");
            return;
        }

        if (ad.isAdResponseValid(adResponse)) {
            // Request info and the response are both stored before rendering is posted.
            ad.setRequestInfo(adResponse);
            ad.setAdResponse(adResponse);

            // The view lookup happens on the callback thread; only loading runs on the UI thread.
            View view = ad.getView();
            WebView webView = view.findViewById(R.id.webview);
            activity.runOnUiThread(() -> renderInWebView(this, webView));
            return;
        }

        // Request info is recorded even when the response is invalid.
        ad.setRequestInfo(adResponse);
        f errorInfo = adResponse.error;
        ad.onTrackAdLoadFailed();

        // Message priority is the server error first, then an ad type mismatch, then a generic
        // message.
        if (errorInfo != null) {
            ad.onAdLoadFailed(errorInfo.c);
        } else if (ad.getAdType() != adResponse.adType) {
            ad.onAdLoadFailed("Incorrect unitID! UnitID is setup for different ad type.");
        } else {
            ad.onAdLoadFailed("Error receiving a response.");
        }
    }

    private void loadIntoWebView(WebView webView) {
        // The ad installs its setup on the view before the markup loads.
        ad.installWebView(webView);
        webView.loadDataWithBaseURL("https://adserver.example/ad", ad.template, "text/html", null, null);
    }

    public static void renderInWebView(RewardedAdCallback owner, WebView webView) {
        owner.loadIntoWebView(webView);
    }
}
