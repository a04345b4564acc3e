/*
 * Sends both shouldOverrideUrlLoading overloads to one handler, which defers to AdWebViewClient's
 * decision. When the base class claims a URL, a ClickEvent with the ad id and response goes to the
 * default EventBus, and the URL opens in an external ACTION_VIEW activity.
 */
package dortanex.tech.dsp.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import org.greenrobot.eventbus.EventBus;

import common.AdWebViewClient;

public final class RewardedWebViewClient extends AdWebViewClient {
    final RewardedAdActivity activity;

    public RewardedWebViewClient(RewardedAdActivity activity) {
        this.activity = activity;
    }

    /**
     * The request-based overload exists only from API 24; older devices call the String overload
     * below.
     */
    @RequiresApi(api = 24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    private boolean handleUrl(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            EventBus.getDefault().post(new ClickEvent(activity.getAdId(), RewardedAdActivity.getAdResponse(activity)));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
