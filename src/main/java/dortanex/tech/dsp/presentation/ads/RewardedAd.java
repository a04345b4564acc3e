/*
 * Loads and shows a rewarded video ad whose player is an HTML template running in a WebView.
 * fetchAd clears the previous response, reads player.html from assets, creates the JavaScript
 * bridge, and then enqueues an HTTP request with a FetchCallback. processAdResponse stores a valid
 * response and, on the UI thread, loads the template into the layout's main WebView, plus the
 * companion WebView when the response has a companion. showAd starts RewardedAdActivity with this
 * instance's uuid. From then on the activity and this ad talk through EventBus events that each
 * handler filters by that uuid. Closing and every failure path clear the stored response.
 */
package dortanex.tech.dsp.presentation.ads;

import okhttp3.Request;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import dortanex.tech.dsp.model.AdResponse;

import dortanex.tech.dsp.model.AdResponseError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.CloseEvent;
import dortanex.tech.dsp.presentation.activities.ClickEvent;
import dortanex.tech.dsp.presentation.activities.RewardedAdActivity;
import dortanex.tech.dsp.presentation.activities.CompanionViewEvent;
import dortanex.tech.dsp.presentation.activities.SetViewEvent;
import dortanex.tech.dsp.presentation.activities.CompanionClickEvent;
import dortanex.tech.dsp.presentation.activities.CreatedEvent;
import dortanex.tech.dsp.model.AdConfig;
import dortanex.tech.dsp.model.RewardedAdListener;

public class RewardedAd extends BaseAd {

    /**
     * Tags every event this ad exchanges with its activity and bridge, so several ads can share
     * the default bus; each subscriber method below ignores events carrying another adId.
     */
    final String uuid = UUID.randomUUID().toString();
 
    /**
     * Cleared by destroy, close and both failure callbacks; onCreatedEvent dereferences it, so a
     * CreatedEvent must only arrive while a valid response is stored.
     */
    AdResponse adResponse;
    /**
     * Cached after the first successful read; setTemplate reads the asset again only while this is
     * still null.
     */
    String template;
    /**
     * Created by prepareTemplate only when the template loaded; installWebView registers whatever
     * this holds at that moment.
     */
    private RewardedJsBridge jsInterface;

    public RewardedAd(AdConfig adConfig, Activity activity) {
        super(adConfig, activity);

        // Register with the event bus only if this instance is not subscribed yet
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber is registered twice, and the @Subscribe methods
        // receive nothing unless registered.
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    public String getTemplate(@Nullable AdResponse adResponse) {
        // A null response yields a null template instead of reaching the base class; the companion
        // is taken from the response itself.
        if (adResponse == null) return null;

        return super.getTemplate(adResponse, adResponse.getCompanion());
    }

    private void loadTemplateInView(WebView webView) {
        installWebView(webView);

        // The https base URL gives the inline template an origin for resolving relative URLs; the
        // ad markup itself is pulled by the page through getAdMarkup on the bridge.
        webView.loadDataWithBaseURL("https://ads.example/ad", template, "text/html", null, null);
    }

    private void invokeCompanionTemplate(WebView companion, AdResponse adResponse) {
        installCompanionWebView(companion);

        // The companion gets only the base setup, without the bridge or the custom user agent, and
        // its HTML is built from the response rather than from the cached player template.
        companion.loadDataWithBaseURL("https://ads.example/ad", getTemplate(adResponse), "text/html", null, null);
    }

    @Override
    public void destroy() {
        // Only the stored response is dropped; the cached template, the bridge and the bus
        // subscription stay, so a following fetchAd can reuse them.
        setAdResponse(null);
    }

    @Override
    public void fetchAd(Activity activity) {
        // Clearing first means no earlier response remains stored while the new request is in
        // flight.
        destroy();

        Request request = createRequest(activity, createAdRequest(activity));

        // The template and bridge are prepared before the request is sent so the bridge exists
        // when a response is loaded; if the template fails, a load failure is reported but the
        // request is still enqueued.
        prepareTemplate(activity);
        getHttpClient().newCall(request).enqueue(new FetchCallback(this, activity));
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    @Override
    public int getAdType() {
        // Compared against the response type by isValidFor and by the mismatch check in
        // processAdResponse.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewarded_ad;
    }

    /**
     * Calls the base setup directly, so the user agent and bridge added by the override below are
     * skipped for the companion.
     */
    public void installCompanionWebView(WebView webView) {
        super.installWebView(webView);
    }

    @Override
    public void installWebView(WebView webView) {
        super.installWebView(webView);

        webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36");
        webView.setWebChromeClient(new WebChromeClient()); 
        // Page script reaches RewardedJsBridge through this name; if prepareTemplate has not
        // created a bridge, this is whatever jsInterface currently holds.
        webView.addJavascriptInterface(jsInterface, "DortanexSDK");
    }

    @Override
    public void onAdClosed() {
        // The response is cleared before the base class runs its close handling, so code reached
        // from there sees no stored response.
        setAdResponse(null);
        super.onAdClosed();
    }

    @Override
    public void onAdLoadFailed(String error) {
        setAdResponse(null);
        super.onAdLoadFailed(error);
    }

    @Override
    public void onAdShowFailed(String error) {
        setAdResponse(null);
        super.onAdShowFailed(error);
    }

    @Subscribe
    public void onCloseEvent(CloseEvent event) {
        if (event.adId.equals(uuid)) {
            onAdClosed();
        }
    }

    @Subscribe
    public void onCreatedEvent(CreatedEvent event) {
        if (event.adId.equals(uuid)) {
            // The single response sits under key 0; the second map is sent empty.
            HashMap<Integer, AdResponse> placements = new HashMap<>();
            placements.put(0, adResponse);
            EventBus.getDefault().post(new SetViewEvent(uuid, getAdConfig(), placements, new HashMap<>(), getView()));

            // The impression is tracked and reported before the shown callback reaches the
            // listener.
            trackView(adResponse.getTrackerView());

            onTrackAdShown(adResponse.getRequestID());
            onAdShown();
        }
    }

    @Subscribe
    public void onTrackClickEvent(ClickEvent event) {
        if (event.adId.equals(uuid)) {
            trackClick(event.click);

            // The request ID comes from the placement carried by the event, not from the stored
            // response.
            onTrackAdClicked(event.placement.getRequestID());
            onAdClicked();
        }
    }

    @Subscribe
    public void onTrackCompanionClickEvent(CompanionClickEvent companionClickEvent) {
        if (companionClickEvent.adId.equals(uuid)) {
            trackClick(companionClickEvent.url);
        }
    }

    @Subscribe
    public void onTrackCompanionViewEvent(CompanionViewEvent event) {
        if (event.adId.equals(uuid)) {
            trackView(event.view);
        }
    }

    public void onUserRewarded() {
        if (getListener() != null) {
            // Bridge calls arrive on a WebView background thread, so listener callbacks are posted
            // to the UI thread; the listener must be a RewardedAdListener or the cast fails.
            getActivity().runOnUiThread(() -> ((RewardedAdListener) getListener()).onUserRewarded());
        }
    }

    public void onVideoCompleted() {
        if (getListener() != null) {
            getActivity().runOnUiThread(() -> ((RewardedAdListener) getListener()).onVideoCompleted());
        }
    }

    public void onVideoStarted() {
        if (getListener() != null) {
            getActivity().runOnUiThread(() -> ((RewardedAdListener) getListener()).onVideoStarted());
        }
    }

    public void prepareTemplate(Activity activity) {
        setTemplate(activity);

        if (template == null) {
            // No response exists yet, so the failure is tracked without a request ID.
            onTrackAdLoadFailed(null, "Failed to load video player template.");
            onAdLoadFailed("Failed to load video player template.");
        } else {
            jsInterface = new RewardedJsBridge(this, activity);
        }
    }

    @Override
    public void processAdResponse(Activity activity, AdResponse adResponse) {
        if (adResponse == null) {
            onTrackAdLoadFailed(null, "Error receiving a response. adResponse == null");
            onAdLoadFailed("Error receiving a response.");
            return;
        }

        if (adResponse.isValidFor(getAdType())) {
            setRequestInfo(adResponse);
            setAdResponse(adResponse);

            // Views are looked up here, but the WebView calls are deferred to the UI thread
            // because WebView may only be used there.
            WebView htmlMarkup = getView().findViewById(R.id.webview);
            activity.runOnUiThread(() -> loadTemplateInView(htmlMarkup));

            if (adResponse.getCompanion() != null) {
                WebView companionMarkup = getView().findViewById(R.id.companion);
                activity.runOnUiThread(() -> invokeCompanionTemplate(companionMarkup, adResponse));
            }
        } else {
            // Request info is recorded even for an invalid response, so failure tracking carries
            // its request ID.
            setRequestInfo(adResponse);

            // Causes are checked in order: a server error message first, then a type mismatch,
            // then a generic message; for example, a response of a different type with no error
            // yields the "Incorrect unitID" message.
            AdResponseError error = adResponse.getError();
            if (error != null) {
                onAdLoadFailed(error.getMessage());
                onTrackAdLoadFailed(adResponse.getRequestID(), error.getMessage());
            } else if (getAdType() != adResponse.getType()) {
                onAdLoadFailed("Incorrect unitID! UnitID is setup for different ad type.");
                onTrackAdLoadFailed(adResponse.getRequestID(), "Incorrect unitID! UnitID is setup for different ad type.");
            } else {
                onAdLoadFailed("Error receiving a response.");
                onTrackAdLoadFailed(adResponse.getRequestID(), "Error receiving a response.");
            }
        }
    }

    // Reads the player template from assets once; on a read error it stays null
    private void setTemplate(Activity activity) {
        if (template == null) {
            try (
                InputStream open = activity.getAssets().open("player.html");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
            ) {
                StringBuilder sb = new StringBuilder();
                // readLine drops line endings, so the lines are joined with no separators between
                // them.
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    sb.append(line);
                }
                template = sb.toString();
            } catch (IOException ignored) {
            }
        }
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    @Override
    public void showAd(Activity activity) {
        // When canShowAd is false nothing happens and no failure callback fires.
        if (canShowAd()) {
            Intent intent = new Intent(activity, RewardedAdActivity.class);
            // The activity reads this extra to tag its events with the uuid the handlers above
            // match.
            intent.putExtra("ID", uuid);
            activity.startActivity(intent);
        }
    }
}
