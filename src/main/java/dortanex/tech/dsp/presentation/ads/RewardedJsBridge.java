/*
 * Exposes methods to the player page's JavaScript under the name RewardedAd registers. Through
 * them the page reads the ad markup and banner size from the ad's stored response, and reports
 * load, start, progress, completion and errors back. Reports either invoke the ad's lifecycle
 * callbacks directly or post EventBus events tagged with the ad's uuid for the showing activity,
 * with posting moved to the UI thread. The getters and reportLoad dereference the stored response,
 * so they need one to be present.
 */
package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import dortanex.tech.core.mediation.AdState;

import dortanex.tech.dsp.presentation.activities.CompleteEvent;

import org.greenrobot.eventbus.EventBus;
import dortanex.tech.dsp.presentation.activities.CloseRequestEvent;
import dortanex.tech.dsp.presentation.activities.ProgressEvent;

public final class RewardedJsBridge {

    private final RewardedAd ad;
    private final Activity activity;

    public RewardedJsBridge(RewardedAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    private void postClose() {
        EventBus.getDefault().post(new CloseRequestEvent(ad.uuid));
    }

    private void postProgress(float current, float total) {
        EventBus.getDefault().post(new ProgressEvent(ad.uuid, current, total));
    }

    private void postComplete() {
        EventBus.getDefault().post(new CompleteEvent(ad.uuid));
    }

    @JavascriptInterface
    public String getAdMarkup() {
        String markup = ad.adResponse.getAdm();
        // A missing markup reaches the page as an empty string rather than null.
        return markup != null ? markup : "";
    }

    @JavascriptInterface
    public int getBannerHeight() {
        return ad.adResponse.getBannerHeight();
    }

    @JavascriptInterface
    public int getBannerWidth() {
        return ad.adResponse.getBannerWidth();
    }

    @JavascriptInterface
    public void reportComplete() {
        ad.onVideoCompleted();
        // Completion fires the video-completed callback, then the reward, then posts
        // CompleteEvent.
        ad.onUserRewarded();

        activity.runOnUiThread(() -> {
            postComplete();
        });
    }

    @JavascriptInterface
    public void reportError(String message) {
        // An error during showing counts as a show failure and asks the activity to close; in any
        // other state it is reported as a load failure with the response's request ID.
        if (ad.getState() == AdState.SHOWING) {
            ad.onAdShowFailed(message);

            activity.runOnUiThread(() -> {
                postClose();
            });
        } else {
            ad.onTrackAdLoadFailed(ad.adResponse.getRequestID(), message);
            ad.onAdLoadFailed(message);
        }
    }

    @JavascriptInterface
    public void reportLoad() {
        // This page signal, not processAdResponse, is what reports the ad as loaded.
        ad.onTrackAdLoaded(ad.adResponse.getRequestID());
        ad.onAdLoaded();
    }

    @JavascriptInterface
    public void reportProgress(float current, float total) {
        activity.runOnUiThread(() -> {
            postProgress(current, total);
        });
    }

    @JavascriptInterface
    public void reportVideoStarted() {
        ad.onVideoStarted();
    }
}
