/*
 * Base class for a full-screen ad unit: it gathers device, app and consent data into an AdRequest,
 * turns it into a JSON POST to the SDK server, wraps returned markup in an HTML page for a
 * WebView, and tracks the ad's lifecycle state. loadAd starts the flow by moving to LOADING and
 * inflating the subclass layout before handing control to an AdContext callback; subclasses supply
 * fetchAd, showAd, the layout id and the ad type. Each lifecycle change goes through an on* method
 * that updates state first and then posts the listener or analytics call to the activity's UI
 * thread. One OkHttpClient, built in the constructor, is shared by the request path and both
 * trackers.
 */
package dortanex.tech.dsp.presentation.ads;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.RequestBody;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dortanex.tech.dsp.model.AdRequest;
import dortanex.tech.dsp.model.AdResponse;
import dortanex.tech.core.mediation.AdState;
import common.AdWebViewClient;
import dortanex.tech.dsp.model.AdRequestSdkInfo;
import common.Callback;
import dortanex.tech.dsp.model.AdRequestLocation;



import utils.ViewSettings;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.data.repositories.AdvertisingRepositoryImpl;
import dortanex.tech.dsp.data.repositories.DeviceIdRepository;
import dortanex.tech.dsp.data.repositories.InflateLayoutRepositoryImpl;
import dortanex.tech.dsp.data.repositories.LocationRepositoryImpl;
import dortanex.tech.dsp.data.repositories.PermissionRepository;
import dortanex.tech.dsp.data.repositories.RequestRepositoryImpl;
import dortanex.tech.dsp.domain.usecases.ConsentChecker;
import dortanex.tech.dsp.domain.usecases.CreateRequestUsecase;
import dortanex.tech.dsp.domain.usecases.LastLocationFetcher;
import dortanex.tech.dsp.domain.usecases.MacAddressProvider;
import dortanex.tech.dsp.domain.usecases.PlayServicesChecker;
import dortanex.tech.dsp.presentation.Tracker;
import dortanex.tech.dsp.model.AdConfig;
import dortanex.tech.dsp.model.AnalyticReporter;
import dortanex.tech.dsp.model.RequestInfo;
import dortanex.tech.dsp.model.FullscreenAdListener;

public abstract class BaseAd {
    /**
     * Content type of the JSON body that createRequest posts.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private final Activity activity;
    /**
     * Clicks and views get separate trackers, so setting the URL for one never changes the URL the
     * other sends.
     */
    private final Tracker trackerClick = new Tracker();
    private final Tracker trackerView = new Tracker();
    private final AdConfig adConfig;
    /**
     * Built once per ad and handed to both trackers in the constructor; getHttpClient exposes the
     * same instance to callers.
     */
    private final OkHttpClient httpClient;
    /**
     * Looked up once at construction and copied into every request built afterwards.
     */
    private final String deviceAddress;
    private @Nullable AnalyticReporter analyticReporter;
    private FullscreenAdListener listener;
    /**
     * Cached advertising id; it stays null until setIfa or fetchAdvertisingId stores one, and
     * createAdRequest copies whatever it holds at that moment.
     */
    private String ifa;
    /**
     * Set only through dispatchSetLocation after the consent checks pass; while it is null,
     * requests go out without geo data.
     */
    private Location location;
    /**
     * Starts false, so no location is fetched until setUserConsent(true) is called and
     * ConsentChecker also agrees.
     */
    private boolean hasConsent;
    /**
     * Stays null until loadAd runs loadUserAgent, so requests built before the first load carry no
     * user agent.
     */
    private String userAgent;
    private View view;
    /**
     * Summary of the last response, passed to the listener on load failure; loadAd clears it so a
     * failure does not report a previous response.
     */
    private RequestInfo requestInfo;
    /**
     * Moves NOT_LOADED -> LOADING -> LOADED -> SHOWING through the on* methods; a close or any
     * failure puts it back to NOT_LOADED.
     */
    @NonNull
    private AdState state = AdState.NOT_LOADED;

    public BaseAd(AdConfig adConfig, Activity activity) {
        this.adConfig = adConfig;
        this.activity = activity;
        // The client must exist before the next two lines hand it to the trackers.
        this.httpClient = createHttpClient();
        trackerClick.setHttpClient(httpClient);
        trackerView.setHttpClient(httpClient);
        // A failed address lookup gives the default address, so construction continues.
        this.deviceAddress = new MacAddressProvider().getMacAddress(new DeviceIdRepository());
    }

    private void loadUserAgent() {
        // Reads the platform's default HTTP agent property, which can be null; the value is copied
        // into each request built later.
        this.userAgent = System.getProperty("http.agent");
    }

    public abstract void fetchAd(Activity activity);

    public abstract int getAdType();

    public abstract int getLayoutId();

    public abstract void showAd(Activity activity);

    /**
     * Calls back with null in both branches, so the caller only learns that the step is over; when
     * consent holds, the location is stored first and the callback runs only after the lookup
     * returns.
     */
    final void fetchWithConsent(Activity activity, Callback callback) {
        if (checkConsent(activity)) {
            final Callback consentCallback = new Callback() {
                @Override
                public void onResult(Object location) {
                    // The fetcher's result is cast to Location and stored through the static
                    // dispatcher before the caller is resumed.
                    dispatchSetLocation(BaseAd.this, (Location) location);
                    callback.onResult(null);
                }
            };
            new LastLocationFetcher().fetchLastLocation(activity, consentCallback, new LocationRepositoryImpl());
        } else {
            // Without consent, no lookup is made and a location stored earlier is left in place.
            callback.onResult(null);
        }
    }

    final void setIfa(String ifa) {
        this.ifa = ifa;
    }

    /**
     * Inflates the subclass layout only once per ad: the first call passes the new view to the
     * callback, and later calls pass null because the view already exists.
     */
    private void ensureView(Activity activity, Callback callback) {
        if (view == null) {
            new InflateLayoutRepositoryImpl().getView(activity, getLayoutId(), view -> {
                setView(view);
                callback.onResult(view);
            });
        } else {
            callback.onResult(null);
        }
    }

    /**
     * True for NOT_LOADED and LOADING, false for LOADED, SHOWING and any other state.
     */
    public boolean canLoadAd() {
        switch (state) {
            case NOT_LOADED:
            case LOADING:
                return true;
            default:
                return false;
        }
    }

    public boolean canShowAd() {
        return state == AdState.LOADED;
    }

    public AdRequest createAdRequest(@NonNull Activity activity) {
        return createAdRequest(activity, null);
    }

    /**
     * Placement is null when called through the one-argument overload; ifa and userAgent are
     * whatever has been cached by the time of the call.
     */
    public AdRequest createAdRequest(@NonNull Activity activity, String placement) {
        final AdRequest request = new AdRequest();
        request.setPublisherID(adConfig.publisherID);
        request.setUnitID(adConfig.unitID);
        request.setBundleID(activity.getPackageName());
        request.setIfa(ifa);
        request.setUserAgent(userAgent);
        request.setAppName(getAppName(activity));
        request.setWifiMacAddress(deviceAddress);
        request.setPlacement(placement);

        // The SDK version sent is fixed here, and the platform comes from the config.
        final AdRequestSdkInfo appInfo = new AdRequestSdkInfo("1.5.1", adConfig.platform);
        request.setSdkInfo(appInfo);

        // Geo info is attached only when a location was stored through dispatchSetLocation;
        // otherwise the request has no location.
        if (location != null) {
            final AdRequestLocation geo = new AdRequestLocation();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float accuracy = location.getAccuracy();
            geo.setLatitude(latitude);
            geo.setLongitude(longitude);
            // A zero accuracy is sent as 500, so a fix reporting accuracy 0 goes out as 500f and
            // the precision sent is never zero.
            if (accuracy == 0) {
                accuracy = 500f;
            }
            geo.setPrecision(accuracy);
            request.setLocation(geo);
        }

        return request;
    }

    public Request createRequest(@NonNull Activity activity, @NonNull AdRequest request) {
        final JSONObject jsonObject = new CreateRequestUsecase().execute(request, new RequestRepositoryImpl());

        // The endpoint path comes from a string resource and is appended directly to the base
        // address, so any separator between the two must be in one of them.
        final String url = serverAddress() + activity.getResources().getString(R.string.get_ad_endpoint);
        // The body is the JSON that CreateRequestUsecase builds from the AdRequest; the result is
        // a POST that has been built but not yet sent.
        final RequestBody requestBody = RequestBody.create(jsonObject.toString(), MEDIA_TYPE);
        return new Request.Builder().url(url).post(requestBody).build();
    }

    /**
     * The SDK's server, for the ads and the analytics. The system property dortanex.server, where
     * set, stands for the base address.
     */
    public static String serverAddress() {
        final byte[] decodedBytes = Base64.decode("aHR0cHM6Ly9zZGthcGkuc3NwbmV0LnRlY2g=", Base64.DEFAULT);
        // The base64 literal is the built-in default, used only when the property is unset.
        return System.getProperty("dortanex.server", new String(decodedBytes));
    }

    public Activity getActivity() {
        return activity;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public FullscreenAdListener getListener() {
        return listener;
    }

    @NonNull
    public AdState getState() {
        return state;
    }

    /**
     * Returns null when there is no response; otherwise the content is wrapped unchanged inside a
     * centred advert-container div.
     */
    public String getTemplate(@Nullable AdResponse adResponse, String content) {
        if (adResponse == null) {
            return null;
        }

        final int width = adResponse.getBannerWidth();
        final int height = adResponse.getBannerHeight();
        // A zero in either dimension means full size: width 320 and height 0 give "width: 100%;
        // height: 100%;" and no script, while 320 by 50 gives "width: 320px; height: 50px;".
        boolean useFullSize = width == 0 || height == 0;
        final String size = useFullSize
                ? "width: 100%; height: 100%;"
                : "width: " + width + "px; height: " + height + "px;";

        final StringBuilder css = new StringBuilder()
                .append(size)
                .append("display: flex; justify-content: center; align-items: center; padding: 0; border: 0; margin: 0;")
                .append("position:relative;");

        final String scriptTag;
        // The script shrinks the container to the smaller of the banner size and the body size,
        // once at load and again on each window resize.
        final String resizeScript = "(function(){" +
                "var containerWidth = " +
                width +
                ";" +
                "var containerHeight = " +
                height +
                ";" +
                "var container = document.getElementById('advert-container');" +

                "function handleResize() {" +
                "   var bodyWidth = document.body.clientWidth;" +
                "   var bodyHeight = document.body.clientHeight;" +
                "   container.style.width = Math.min(containerWidth, bodyWidth);" +
                "   container.style.height = Math.min(containerHeight, bodyHeight);" +
                "}" +
                "window.addEventListener('resize', handleResize);" +

                "handleResize();" +
                "})();";

        // A full-size container already follows the body, so no resize script is added.
        if (useFullSize) {
            scriptTag = "";
        } else {
            scriptTag = "<script>" +
                    resizeScript +
                    "</script>";
        }

        // The body fills the viewport with scrolling disabled and page zoom locked, and it centres
        // the container.
        final String TAG = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "</head><body style=" +
                "\"display: flex; justify-content: center; align-items: center;" +
                "width: 100vw; height: 100vh;" +
                "padding: 0; border: 0; margin: 0;" +
                "overflow: hidden;" +
                "\">" +
                "<div id=\"advert-container\" style=\"" + css + "\">";
        final String TAG_CLOSE = "</body></html>";
        return TAG
                + content
                + "</div>" + scriptTag + TAG_CLOSE;
    }

    public View getView() {
        return view;
    }

    /**
     * Applies the shared WebView settings and the SDK's WebViewClient; callers should run this
     * before loading the template.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void installWebView(WebView webView) {
        ViewSettings.configure(webView);
        webView.setWebViewClient(new AdWebViewClient());
    }

    /**
     * When the ad is already LOADED it only reports the load again; otherwise it moves to LOADING,
     * clears the old request info, reports a load start with a null request id, and continues in
     * AdContext once the view is ready.
     */
    public void loadAd(Activity activity) {
        if (state == AdState.LOADED) {
            onAdLoaded();
        } else if (canLoadAd()) {
            setState(AdState.LOADING);
            setRequestInfo(null);
            onTrackLoadStart(null);
            loadUserAgent();
            ensureView(activity, new AdContext(this, activity));
        }
    }

    /**
     * Each on* listener method posts to the UI thread only when a listener is set; state changes
     * in the methods below happen even when there is none.
     */
    public void onAdClicked() {
        if (listener != null) {
            activity.runOnUiThread(() -> dispatchAdClicked(this));
        }
    }

    /**
     * Closing returns the ad to NOT_LOADED, so canLoadAd is true again and the next loadAd makes a
     * fresh request.
     */
    public void onAdClosed() {
        setState(AdState.NOT_LOADED);
        if (listener != null) {
            activity.runOnUiThread(() -> dispatchAdClosed(this));
        }
    }

    public void onAdLoadFailed(String error) {
        setState(AdState.NOT_LOADED);
        if (listener != null) {
            activity.runOnUiThread(() -> dispatchAdLoadFailed(this, error));
        }
    }

    public void onAdLoaded() {
        setState(AdState.LOADED);
        if (listener != null) {
            activity.runOnUiThread(() -> dispatchAdLoaded(this));
        }
    }

    public void onAdShowFailed(String error) {
        setState(AdState.NOT_LOADED);
        if (listener != null) {
            activity.runOnUiThread(() -> dispatchAdShowFailed(this, error));
        }
    }

    public void onAdShown() {
        setState(AdState.SHOWING);
        if (listener != null) {
            activity.runOnUiThread(() -> dispatchAdShown(this));
        }
    }

    /**
     * Analytics events are dropped when no reporter is set; otherwise the reporter is called on
     * the UI thread with the given request id.
     */
    public void onTrackAdClicked(String requestId) {
        if (analyticReporter != null) {
            activity.runOnUiThread(() -> dispatchTrackAdClicked(this, requestId));
        }
    }

    public void onTrackAdLoadFailed(String requestId, String error) {
        if (analyticReporter != null) {
            activity.runOnUiThread(() -> dispatchTrackAdLoadFailed(this, requestId, error));
        }
    }

    public void onTrackAdLoaded(String requestId) {
        if (analyticReporter != null) {
            activity.runOnUiThread(() -> dispatchTrackAdLoaded(this, requestId));
        }
    }

    public void onTrackAdShown(String requestId) {
        if (analyticReporter != null) {
            activity.runOnUiThread(() -> dispatchTrackAdShown(this, requestId));
        }
    }

    public void onTrackLoadStart(String requestId) {
        if (analyticReporter != null) {
            activity.runOnUiThread(() -> dispatchTrackLoadStart(this, requestId));
        }
    }

    /**
     * Does nothing here; subclasses can override it to handle a parsed response.
     */
    public void processAdResponse(Activity activity, AdResponse adResponse) {
    }

    public void setAnalyticReporter(@NonNull AnalyticReporter reporter) {
        analyticReporter = reporter;
    }

    public void setListener(FullscreenAdListener listener) {
        this.listener = listener;
    }

    /**
     * A null response clears the stored summary rather than building an empty one.
     */
    public void setRequestInfo(AdResponse adResponse) {
        requestInfo = adResponse == null ? null : RequestInfo.fromAdResponse(adResponse);
    }

    public void setState(AdState state) {
        this.state = state;
    }

    public void setUserConsent(boolean hasConsent) {
        this.hasConsent = hasConsent;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Sets the URL and then sends; the tracker keeps the last URL it was given.
     */
    public void trackClick(String url) {
        trackerClick.setUrl(url);
        trackerClick.call();
    }

    public void trackView(String url) {
        trackerView.setUrl(url);
        trackerView.call();
    }

    private void reportLoadStart(String requestId) {
        analyticReporter.onTrackLoadStart(requestId);
    }

    private void reportAdShown(String requestId) {
        analyticReporter.onTrackAdShown(requestId);
    }

    private void reportAdLoaded(String requestId) {
        analyticReporter.onTrackAdLoaded(requestId);
    }

    /**
     * Both the flag from setUserConsent and ConsentChecker must pass; the checker is not called
     * when the flag is false.
     */
    private boolean checkConsent(Activity activity) {
        return hasConsent && new ConsentChecker().check(activity, new PermissionRepository());
    }

    private void notifyListenerAdLoaded() {
        listener.onAdLoaded();
    }

    private void notifyListenerAdShown() {
        listener.onAdShown();
    }

    private void setLocation(Location location) {
        this.location = location;
    }

    private void reportAdClicked(String requestId) {
        analyticReporter.onTrackAdClicked(requestId);
    }

    /**
     * Asks Play Services only while no id is cached; a null answer leaves ifa null, so the next
     * call asks again.
     */
    private void fetchAdvertisingId(Activity activity, Callback callback) {
        if (ifa == null) {
            new PlayServicesChecker().
                    checkPlayServices(activity, new Callback() {
                        @Override
                        public void onResult(Object ifa) {
                            // The result is cached before the caller is resumed, so requests built
                            // inside the callback already see it.
                            setIfa((String) ifa);
                            callback.onResult(ifa);
                        }
                    }, new AdvertisingRepositoryImpl());
        } else {
            callback.onResult(ifa);
        }
    }

    private void notifyListenerShowFailed(String error) {
        listener.onAdShowFailed(error);
    }

    private void notifyListenerAdClicked() {
        listener.onAdClicked();
    }

    /**
     * Static entry points that let the posted lambdas and AdContext reach this ad's private
     * methods.
     */
    public static void dispatchAdLoaded(BaseAd ad) {
        ad.notifyListenerAdLoaded();
    }

    public static void dispatchSetLocation(BaseAd ad, Location location) {
        ad.setLocation(location);
    }

    public static void dispatchFetchAdvertisingId(BaseAd ad, Activity activity, Callback callback) {
        ad.fetchAdvertisingId(activity, callback);
    }

    public static void dispatchTrackAdShown(BaseAd ad, String requestId) {
        ad.reportAdShown(requestId);
    }

    public static void dispatchTrackAdClicked(BaseAd ad, String requestId) {
        ad.reportAdClicked(requestId);
    }

    public static void dispatchAdLoadFailed(BaseAd ad, String error) {
        ad.notifyListenerLoadFailed(error);
    }

    public static void dispatchTrackAdLoaded(BaseAd ad, String requestId) {
        ad.reportAdLoaded(requestId);
    }

    public static void dispatchTrackLoadStart(BaseAd ad, String requestId) {
        ad.reportLoadStart(requestId);
    }

    public static void dispatchAdShown(BaseAd ad) {
        ad.notifyListenerAdShown();
    }

    public static void dispatchAdShowFailed(BaseAd ad, String error) {
        ad.notifyListenerShowFailed(error);
    }

    public static void dispatchTrackAdLoadFailed(BaseAd ad, String requestId, String error) {
        ad.reportLoadFailed(requestId, error);
    }

    public static void dispatchAdClicked(BaseAd ad) {
        ad.notifyListenerAdClicked();
    }

    public static void dispatchAdClosed(BaseAd ad) {
        ad.notifyListenerAdClosed();
    }

    /**
     * Does nothing here; subclasses can override it to release their own resources.
     */
    public void destroy() {
    }

    /**
     * A labelRes of 0 means the label is not a resource, so the non-localized label is used
     * instead, or the package name when the app has no label at all.
     */
    private String getAppName(@NonNull Activity activity) {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.loadLabel(activity.getPackageManager()).toString() : activity.getString(stringId);
    }

    private void notifyListenerLoadFailed(String error) {
        // The load-failure callback also receives the stored request info, which is null if no
        // response was recorded for this load.
        listener.onAdLoadFailed(error, requestInfo);
    }

    private OkHttpClient createHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Limits the client to HTTP/1.1.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        // The call timeout covers the whole call, so no request or tracker call runs longer than
        // about ten seconds, whatever happens on connect or write.
        builder.callTimeout(10, TimeUnit.SECONDS);
        return builder.build();
    }

    private void notifyListenerAdClosed() {
        listener.onAdClosed();
    }

    private void reportLoadFailed(String requestId, String error) {
        analyticReporter.onTrackAdLoadFailed(requestId, error);
    }
}
