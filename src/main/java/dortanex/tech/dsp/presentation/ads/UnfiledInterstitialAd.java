/*
 * Wraps an interstitial ad's markup in a full-screen HTML page and loads it into the given
 * WebView. When the response is not adaptive, the markup sits in a container of the response's
 * width and height, and a script scales that container to fit the page. Adaptive ads get neither a
 * fixed size nor the script. When the response is null, it reports a load failure instead of
 * loading a page. The constructor installs no-op callbacks, so callbacks is never null before a
 * caller sets real ones.
 */
package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.InterstitialAdActivity;
import dortanex.tech.dsp.model.AdResponse;
import dortanex.tech.dsp.model.RequestInfo;
import dortanex.tech.dsp.model.UnfiledInterstitialCallbacks;

public class UnfiledInterstitialAd extends UnfiledBaseFullscreenAd<UnfiledInterstitialCallbacks> {
    @Override
    public Intent getIntent(Activity activity) {
        return new Intent(activity, InterstitialAdActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interstitial_ad;
    }

    @Override
    public void loadMarkup(WebView webView, AdResponse adResponse) {
        String html;
        if (adResponse == null) {
            resetAdMarkup();
            isLoading = false;
            // The failure callback is posted through runOnUiThread, so listeners get it on the
            // main thread. The markup is reset and isLoading cleared first, so a later load can
            // start again.
            activity.runOnUiThread(() -> callbacks.onLoadFailed("Error receiving a response. Content not received.", requestInfo));
            return;
        } else {
            int width = adResponse.getBannerWidth();
            int height = adResponse.getBannerHeight();
            boolean isAdaptive = adResponse.isAdaptive();
            String admRaw = adResponse.getAdm();
            // For a 320 by 480 non-adaptive ad this gives "width: 320px; height: 480px;padding: 0;
            // border: 0; margin: 0;". An adaptive ad keeps only the padding, border and margin
            // resets.
            String uiStyle = (isAdaptive ? "" : "width: " + width + "px; height: " + height + "px;") + "padding: 0; border: 0; margin: 0;";
            // The script uses the smaller of the two body-to-container ratios, so the whole ad
            // stays visible. For example, a 360 by 640 body and a 320 by 480 ad give min(1.125,
            // 1.333) = 1.125. The script runs once at once and again on every resize.
            String js = "(function(){" +
                    "var containerWidth = " + width + ";" +
                    "var containerHeight = " + height + ";" +
                    "var container = document.getElementById('advert-container');" +
                    "function handleResize() {" +
                    "   var bodyWidth = document.body.clientWidth;" +
                    "   var bodyHeight = document.body.clientHeight;" +
                    "   var scale = Math.min(bodyWidth/containerWidth, bodyHeight/containerHeight);" +
                    "   container.style.transform = 'scale('+scale+')';" +
                    "}" +
                    "window.addEventListener('resize', handleResize);" +
                    "handleResize();" +
                    "})();";
            // Adaptive ads get an empty script string, so they are neither scaled nor resized.
            js = isAdaptive ? "" : "<script>" + js + "</script>";
            html = "<html>" +
                "<head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"></head>" +
                "<body style=\"display: flex; justify-content: center; align-items: center;" +
                "width: 100vw; height: 100vh;" +
                "padding: 0; border: 0; margin: 0;\">" +
                "<div id=\"advert-container\" style=\"" + uiStyle + "\">" + admRaw + "</div>" +
                js +
                "</body></html>";
        }
        // html is always assigned here, because the null branch returns early. A null encoding is
        // passed with the page.
        webView.loadDataWithBaseURL("https://ads.example/ad", html, "text/html", null, null);
    }

    @Override
    public void setCallbacks(UnfiledInterstitialCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public int getType() {
        return 1;
    }

    public UnfiledInterstitialAd(
        String uuid,
        String mediaSessionId
    ) {
        super(uuid, mediaSessionId);
        // No-op callbacks let the ad call its listeners before setCallbacks is called with real
        // ones.
        this.setCallbacks(new DummyInterstitialAdCallbacks());
    }

    /**
     * Each method does nothing, so events are simply dropped.
     */
    public static class DummyInterstitialAdCallbacks implements UnfiledInterstitialCallbacks {
        @Override
        public void onLoaded() { }

        @Override
        public void onClicked() { }

        @Override
        public void onClosed() { }

        @Override
        public void onShown() { }

        @Override
        public void onLoadFailed(String error, RequestInfo requestInfo) { }
    }
}
