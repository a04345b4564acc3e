package common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The ads' web view client: a web link that the page opens is a click on the ad, which the
 * subclass reports and opens outside the ad.
 */
public class AdWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
