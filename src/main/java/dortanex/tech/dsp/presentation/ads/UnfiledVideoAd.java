/*
 * Plays video ads through a player page read once from the player.html asset and cached, rather
 * than through the response markup. The page gets the ad markup by calling the DortanexSDK bridge.
 * It reports load, progress, errors and completion back through that bridge, and the bridge
 * forwards them to the callbacks on the UI thread. Completion also posts a
 * VideoAdActivity.FinishEvent. onFinishEvent clears isShowing and the markup when that event's id
 * matches this ad's uuid. The ad type code is 2.
 */
package dortanex.tech.dsp.presentation.ads;

import P4.d;
import P4.k_2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.FullscreenAdActivity;
import dortanex.tech.dsp.presentation.activities.VideoAdActivity;
import dortanex.tech.dsp.model.AdResponse;
import dortanex.tech.dsp.model.RequestInfo;
import dortanex.tech.dsp.model.UnfiledVideoCallbacks;

/**
 * The markup here is a player page read from assets. That page reports load, progress, errors and
 * completion through the DortanexSDK bridge, not the page-finished event.
 */
public class UnfiledVideoAd extends UnfiledBaseFullscreenAd<UnfiledVideoCallbacks> {
    /**
     * A single bridge instance is created per ad and registered in installWebView.
     */
    private final JsInterface jsInterface = new JsInterface(this);
    private String template;

    public class JsInterface {
        final UnfiledVideoAd ad;

        @JavascriptInterface
        public String getAdMarkup() {
            // A null markup becomes an empty string, so the page always receives a string.
            String adm = ad.getAdMarkup();
            return adm == null ? "" : adm;
        }

        @JavascriptInterface
        public void reportComplete() {
            // Bridge methods are called off the main thread, which is why callbacks are posted
            // with runOnUiThread. The finish event carries this ad's uuid, the value onFinishEvent
            // matches against.
            d.b().e(new VideoAdActivity.FinishEvent(uuid));
            resetAdMarkup();
            activity.runOnUiThread(() -> callbacks.onFinished());
        }

        @JavascriptInterface
        public void reportLoad() {
            isLoading = false;
            activity.runOnUiThread(() -> callbacks.onLoaded());
        }

        @JavascriptInterface
        public void reportProgress(float cur, float total) {
            // The value sent is the remaining amount, total minus cur, rounded. For example, total
            // 30 and cur 12.4 give round(17.6) = 18.
            int progress = Math.round(total - cur);
            activity.runOnUiThread(() -> d.b().e(new VideoAdActivity.ProgressEvent(uuid, progress)));
        }

        @JavascriptInterface
        public void reportError(String error) {
            // Errors that arrive while the ad is showing are ignored, so no load failure is
            // reported after display has begun.
            if (isShowing) {
                return;
            }
            isLoading = false;
            resetAdMarkup();
            activity.runOnUiThread(() -> callbacks.onLoadFailed("Video playback error. " + error, getRequestInfo()));
            d.b().e(new FullscreenAdActivity.FailEvent(uuid));
        }

        private JsInterface(UnfiledVideoAd ad) {
            this.ad = ad;
        }
    }

    public static class WebChromeClientCustomPoster extends WebChromeClient {
        private WebChromeClientCustomPoster() { }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns a fresh 10 by 10 ARGB_8888 bitmap, which starts fully transparent, as the
            // video poster.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Line breaks are dropped, because each line is appended with no separator. An IOException
     * returns null, which load treats as a template failure.
     */
    private String loadTemplate(Activity activity) {
        try {
            InputStream is = activity.getAssets().open("player.html");

            try (BufferedReader br = new BufferedReader(
                new InputStreamReader(is)
            )) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void installWebView() {
        super.installWebView();
        webView.setWebChromeClient(new WebChromeClientCustomPoster());
        // The player page reaches this bridge under the name DortanexSDK.
        webView.addJavascriptInterface(jsInterface, "DortanexSDK");
    }

    @Override
    public Intent getIntent(Activity activity) {
        return new Intent(activity, VideoAdActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_ad;
    }

    @Override
    public void load(Activity activity) {
        // Calls made while a load or a show is in progress are ignored without any callback.
        if (isLoading || isShowing) {
            return;
        }

        // An ad that is already loaded reports onLoaded at once, on the calling thread, without
        // reloading.
        if (isLoaded()) {
            callbacks.onLoaded();
            return;
        }

        // The template is cached after the first successful read. A null result is retried on the
        // next load.
        if (template == null) {
            template = loadTemplate(activity);
        }

        if (template == null) {
            callbacks.onLoadFailed("Failed to load video player template.", getRequestInfo());
            return;
        }

        // Continues with the base class's load only once a template is present.
        super.load(activity);
    }

    @Override
    public void onWebViewLoaded() {
        // loading is finished only by client
    }

    @Override
    public void loadMarkup(WebView webView, AdResponse adResponse) {
        // adResponse is not used here. The page fetches the markup itself through getAdMarkup.
        webView.loadDataWithBaseURL("https://ads.example/ad", template, "text/html", null, null);
    }

    @Override
    public void setCallbacks(UnfiledVideoCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @k_2
    public void onFinishEvent(VideoAdActivity.FinishEvent finishEvent) {
        // Finish events for other ads are ignored by comparing their ids with this ad's uuid.
        if (finishEvent.id.equals(uuid)) {
            isShowing = false;
            resetAdMarkup();
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    public UnfiledVideoAd(
        String uuid,
        String mediaSessionId
    ) {
        super(uuid, mediaSessionId);
        // No-op callbacks keep callbacks non-null until a caller sets real ones. UnfiledRewardedAd
        // relies on this constructor for them.
        this.setCallbacks(new DummyVideoAdCallbacks());
    }

    public static class DummyVideoAdCallbacks implements UnfiledVideoCallbacks {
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

        @Override
        public void onFinished() { }
    }
}
