package dortanex.tech.dsp.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import common.AdWebViewClient;

public final class InterstitialWebViewClient extends AdWebViewClient {
    final InterstitialAdActivity activity;

    public InterstitialWebViewClient(InterstitialAdActivity interstitialAdActivity) {
        super();
        this.activity = interstitialAdActivity;
    }

    /**
     * Only URLs the base client chooses to override post a click event and open in a viewer, and
     * for them the result is true. Returning false lets the WebView load the URL itself.
     */
    private boolean handleUrl(WebView webView, String url) {
        if (super.shouldOverrideUrlLoading(webView,url)) {
            this.activity.onPageRight();
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }


        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return handleUrl(webView, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return handleUrl(webView, url);
    }
}
