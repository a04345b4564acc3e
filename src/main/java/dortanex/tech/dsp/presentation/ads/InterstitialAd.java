/*
 * Loads an interstitial ad over HTTP. When the primary response asks for more, it fetches extra
 * slots numbered 1 to count, each with up to two retries. Responses and WebViews are kept in maps
 * keyed by slot number, where key 0 is the primary and a null value marks a slot that failed.
 * Showing the ad starts InterstitialAdActivity with a random id; the activity's CreatedEvent is
 * answered with a SetViewEvent holding copies of the non-null entries, and close, click and view
 * events with the same id drive tracking and callbacks. destroy empties all three maps and runs
 * before each fetch and on close or failure.
 */
package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import dortanex.tech.dsp.model.AdResponse;
import dortanex.tech.core.mediation.AdState;
import common.AdWebViewClient;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.ClickEvent;
import dortanex.tech.dsp.presentation.activities.CloseEvent;
import dortanex.tech.dsp.presentation.activities.CreatedEvent;
import dortanex.tech.dsp.presentation.activities.InterstitialAdActivity;
import dortanex.tech.dsp.presentation.activities.SetViewEvent;
import dortanex.tech.dsp.presentation.activities.ViewEvent;
import dortanex.tech.dsp.model.AdConfig;

import utils.ViewSettings;

public class InterstitialAd extends BaseAd {

    final HashMap<Integer, AdResponse> adResponses = new HashMap<Integer, AdResponse>();
    final HashMap<Integer, WebView> webViews = new HashMap<Integer, WebView>();
    /**
     * Number of retries already made, keyed by slot number.
     */
    private final HashMap<Integer, Integer> retries = new HashMap<Integer, Integer>();
    /**
     * A random id for each instance, compared with the adId of every incoming event.
     */
    private final String uuid;

    @Override
    public int getAdType() {
        // processAdResponse compares this value with the response's type.
        return 1;
    }

    public InterstitialAd(AdConfig adConfig, Activity activity) {
        super(adConfig, activity);
        uuid = UUID.randomUUID().toString();
        EventBus eventBus;
        // Register only once on the shared event bus.
        synchronized (eventBus = EventBus.getDefault()) {
            // The check avoids a second register call, which EventBus rejects with an exception
            // for a subscriber that is already registered.
            if (eventBus.isRegistered(this))
                return;
        }
        EventBus.getDefault().register(this);
    }

    @Nullable
    final AdResponse getPrimaryAdResponse() {
        // Also returns null when entries exist but key 0 is missing.
        return (adResponses.isEmpty()) ? null : adResponses.get(0);
    }

    @Override
    public void onAdLoadFailed(String reason) {
        destroy();
        super.onAdLoadFailed(reason);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interstitial_ad;
    }

    public String getTemplate(@Nullable AdResponse adResponse) {
        if (adResponse == null) {
            return null;
        }
        return super.getTemplate(adResponse, adResponse.getAdm());
    }

    public int getRetryCount(int count) {
        return retries.containsKey(count) ? retries.get(count) : 0;
    }

    public void setRetry(int count) {
        if (retries.containsKey(count)) {
            var n = retries.get(count);
            retries.put(count, n + 1);
        } else {
            retries.put(count, 1);
        }
    }

    @Override
    public void fetchAd(Activity activity) {
        // Clears the slots, views and retry counts left from any earlier load.
        destroy();
        var adRequest = createAdRequest(activity);
        var request = createRequest(activity, adRequest);
        getHttpClient().newCall(request).enqueue(new FetchCallback(this, activity));
    }

    @Override
    public void showAd(Activity activity) {
        if (canShowAd()) {
            var intent = new Intent(activity, InterstitialAdActivity.class);
            // The id passed under "ID" is the one the event handlers here compare against.
            intent.putExtra("ID", uuid);
            activity.startActivity(intent);
        }
    }

    public void confirmAdResponse(Activity activity, AdResponse adResponse) {
        // A positive count means extra slots must be fetched before the ad counts as loaded;
        // otherwise it is loaded at once.
        if (adResponse.getCount() > 0) {
            fetchAds(activity);
        } else {
            onAdLoaded();
        }
    }

    public void installWebView(WebView webView, AdWebViewClient adWebViewClient) {
        ViewSettings.configure(webView);
        webView.setWebViewClient(adWebViewClient);
    }

    public void fetchAds(Activity activity) {
        var primaryAdResponse = getPrimaryAdResponse();
        if (primaryAdResponse == null) {
            return;
        }
        // Runs for i from 1 to count, so a count of 3 fetches slots 1, 2 and 3 and leaves key 0 to
        // the primary; each slot is tracked as a separate load start.
        for (var i = 1; i < primaryAdResponse.getCount() + 1; i++) {
            onTrackLoadStart(null);
            fetchSingleAd(activity, i);
        }
    }

    public void fetchSingleAd(Activity activity, int count) {
        var primaryAdResponse = getPrimaryAdResponse();
        if (primaryAdResponse == null) {
            return;
        }
        // Each slot request reuses the primary response's request id.
        var adRequest = createAdRequest(activity, primaryAdResponse.getRequestID());
        var request = createRequest(activity, adRequest);
        getHttpClient().newCall(request).enqueue(new InterstitialAdCallback(this, activity, count));
    }

    @Override
    public void destroy() {
        adResponses.clear();
        webViews.clear();
        retries.clear();
    }

    @Override
    public void onAdClosed() {
        destroy();
        super.onAdClosed();
    }

    @Subscribe
    public void onCloseEvent(CloseEvent event) {
        if (event.adId.equals(uuid)) {
            adResponses.clear();
            retries.clear();
            onAdClosed();
        }
    }

    @Subscribe
    public void onCreatedEvent(CreatedEvent event) {
        if (event.adId.equals(uuid)) {
            // Only non-null entries are copied, so the activity never receives the placeholders of
            // failed slots.
            var responses = new HashMap<Integer, AdResponse>();
            for (var key : adResponses.keySet()) {
                var val = adResponses.get(key);
                if (val != null) {
                    responses.put(key, val);
                }
            }
            var views = new HashMap<Integer, WebView>();
            for (var key : webViews.keySet()) {
                var val = webViews.get(key);
                if (val != null) {
                    views.put(key, val);
                }
            }
            EventBus.getDefault().post(new SetViewEvent(uuid, getAdConfig(), responses, views, getView()));
            onAdShown();
        }
    }

    @Override
    public void onAdShowFailed(String reason) {
        destroy();
        super.onAdShowFailed(reason);
    }

    public void onSingleAdLoadFailed(Activity activity, int count, String reason) {
        // With a limit of 2, the first and second failures each wait five seconds and retry, and
        // the third stores null placeholders, so each slot gets at most three attempts; the sleep
        // blocks the calling thread, and an interruption still triggers the refetch.
        if (getRetryCount(count) < 2) {
            setRetry(count);
            try {
                TimeUnit.SECONDS.sleep(5);
                fetchSingleAd(activity, count);
            } catch (InterruptedException ignored) {
                fetchSingleAd(activity, count);
            }
        } else {
            // The null entries still add keys to the map, so a failed slot counts toward the size
            // checked in completeSlots.
            adResponses.put(count, null);
            webViews.put(count, null);
            onTrackAdLoadFailed(null, reason);
            completeSlots();
        }
    }

    /** Reports loaded once every slot has rendered or failed. */
    void completeSlots() {
        var primaryAdResponse = getPrimaryAdResponse();
        if (primaryAdResponse == null) {
            return;
        }
        // Because keys run from 0 to count, a count of 3 needs 4 entries (size 4 > 3) before the
        // ad is reported loaded; the state check stops it from being reported twice.
        if (adResponses.size() > primaryAdResponse.getCount() && getState() != AdState.LOADED) {
            onAdLoaded();
        }
    }

    @Subscribe
    public void onTrackClickEvent(ClickEvent event) {
        if (event.adId.equals(uuid)) {
            trackClick(event.click);
            onTrackAdClicked(event.placement.getRequestID());
            onAdClicked();
        }
    }

    @Subscribe
    public void onTrackViewEvent(ViewEvent event) {
        if (event.adId.equals(uuid)) {
            trackView(event.view);
            onTrackAdShown(event.adResponse.getRequestID());
        }
    }

    @Override
    public void processAdResponse(Activity activity, AdResponse adResponse) {
        if (adResponse == null) {
            onAdLoadFailed("Error receiving a response.");
            onTrackAdLoadFailed(null, "Error receiving a response. adResponse == null");
        } else if (adResponse.isValidFor(getAdType())) {
            setRequestInfo(adResponse);
            // The WebView is created and loaded on the UI thread, because Android requires WebView
            // to be used from that thread.
            activity.runOnUiThread(() -> {
                var webView = new WebView(activity);
                // Slot 0 is passed to the listener, which places the primary response under the
                // key that getPrimaryAdResponse reads.
                installWebView(webView, new WebViewInstallListener(this, 0, adResponse, activity));
                webView.loadDataWithBaseURL("https://adserver.example/ad", getTemplate(adResponse), "text/html", null, null);
            });
        } else {
            setRequestInfo(adResponse);
            // A server error message comes first, then a mismatch between the unit's ad type and
            // this ad's type, then a generic failure.
            var adError = adResponse.getError();
            if (adError != null) {
                onAdLoadFailed(adError.getMessage());
                onTrackAdLoadFailed(adResponse.getRequestID(), adError.getMessage());
            } else if (getAdType() != adResponse.getType()) {
                onAdLoadFailed("Incorrect unitID! UnitID is setup for different ad type.");
                onTrackAdLoadFailed(adResponse.getRequestID(), "Incorrect unitID! UnitID is setup for different ad type.");
            } else {
                onAdLoadFailed("Error receiving a response.");
                onTrackAdLoadFailed(adResponse.getRequestID(), "Error receiving a response.");
            }
        }
    }
}
