/*
 * Base for fullscreen WebView ads. load() inflates the subclass layout, configures its WebView,
 * and gathers the device address, the ifa and, with consent and permission, the last location; it
 * then sends a JSON ad request. httpCallback validates the reply, keeps it, points the trackers at
 * its URLs and has the subclass load the markup; a finished BASE_URL page fires onLoaded. show()
 * starts the subclass activity tagged with uuid, and the uuid-matched CreatedEvent and CloseEvent
 * handlers hand over the view and flip isShowing. setCallbacks must come before load, and load
 * before show.
 */
package dortanex.tech.dsp.presentation.ads;

import M3.v_2;

import P4.d;
import P4.k_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.data.repositories.AdvertisingRepositoryImpl;
import dortanex.tech.dsp.data.repositories.DisplayRepositoryImpl;
import dortanex.tech.dsp.data.repositories.InflateLayoutRepositoryImpl;
import dortanex.tech.dsp.data.repositories.LocationRepositoryImpl;
import dortanex.tech.dsp.data.repositories.MacAddressRepositoryImpl;
import dortanex.tech.dsp.data.repositories.PermissionRepositoryImpl;
import dortanex.tech.dsp.data.repositories.RequestRepositoryImpl;
import dortanex.tech.dsp.domain.usecases.CheckLocationPermissionUsecase;
import dortanex.tech.dsp.domain.usecases.CreateRequestUsecase;
import dortanex.tech.dsp.domain.usecases.CreateResponseUsecase;
import dortanex.tech.dsp.domain.usecases.GetDeviceAddressUsecase;
import dortanex.tech.dsp.domain.usecases.GetIfaUsecase;
import dortanex.tech.dsp.domain.usecases.GetLastLocationUsecase;
import dortanex.tech.dsp.domain.usecases.GetOrientationUsecase;
import dortanex.tech.dsp.domain.usecases.GetViewUsecase;
import dortanex.tech.dsp.presentation.Tracker;
import dortanex.tech.dsp.presentation.activities.FullscreenAdActivity;
import dortanex.tech.dsp.model.AdRequest;
import dortanex.tech.dsp.model.AdRequestLocation;
import dortanex.tech.dsp.model.AdRequestSdkInfo;
import dortanex.tech.dsp.model.AdResponse;
import dortanex.tech.dsp.model.RequestInfo;
import dortanex.tech.dsp.model.UnfiledAd;
import dortanex.tech.dsp.model.RepositoryCallback;
import dortanex.tech.dsp.model.UnfiledFullscreenAdCallbacks;

import z4.A_2;
import z4.B_2;
import z4.C_2;
import z4.E_2;
import z4.F_2;
import z4.J;
import z4.L_2;
import z4.l;

abstract class UnfiledBaseFullscreenAd<CallbacksType extends UnfiledFullscreenAdCallbacks> extends UnfiledAd<CallbacksType>{

  protected static final A_2 MEDIA_TYPE = v_2.j("application/json; charset=utf-8");
  protected static final String BASE_URL = "https://ads.example/ad";

  /**
   * Random per instance and passed to the activity as the ID extra; events carrying another id are
   * ignored, so several ads can coexist.
   */
  protected final String uuid;
  private final String publisherID;
  private final String unitID;
  private String publisherUrl;
  private String platform;
  private String cabinetName;
  View view;
  private WebViewClient webViewClient;
  protected WebView webView;
  final Tracker trackerClick = new Tracker();
  final Tracker trackerView = new Tracker();
  /**
   * Gate for load and show: load is ignored while either flag is true. isShowing turns true only
   * when CreatedEvent arrives, not when show() starts the activity.
   */
  protected boolean isLoading = false;
  protected boolean isShowing = false;
  String userAgent;
  private final C_2 httpClient;
  protected RequestInfo requestInfo;
  /**
   * Holds a reply only after it passed every check in onResponse. Null means nothing is loaded.
   */
  AdResponse adResponse;
  /**
   * Only when true, and location permission is granted, does load look up a location for the
   * request.
   */
  protected boolean hasConsent;

  protected CallbacksType callbacks;

  protected Activity activity;

  /**
   * Builds the client shared by both trackers and by fetchAd.
   */
  public UnfiledBaseFullscreenAd(String publisherID, String unitID){
    this.publisherID = publisherID;
    this.unitID = unitID;
    B_2 builder = new B_2();
    builder.a(10, TimeUnit.SECONDS);
    builder.A = A4.a_2.b(10, TimeUnit.SECONDS);
    builder.b(10, TimeUnit.SECONDS);
    httpClient = new C_2(builder);
    trackerClick.setHttpClient(httpClient);
    trackerView.setHttpClient(httpClient);
    d bus = d.b();
    // register on the event bus only once
    boolean registered;
    // The membership check on bus.b is done under the bus's own lock so that it does not race with
    // other registrations.
    synchronized (bus) {
      registered = bus.b.containsKey(this);
    }
    if (!registered) {
      d.b().i(this);
    }
    // Created after registration, so an event delivered before this line would see a null uuid.
    uuid = UUID.randomUUID().toString();
  }


  public abstract int getLayoutId();
  abstract public int getType();
  abstract public Intent getIntent(Activity activity);
  abstract public void loadMarkup(WebView webView, AdResponse response);

  public void setPublisherUrl(String url) {
    publisherUrl = url;
  }

  public void setCabinetName(String cabinetName) {
    this.cabinetName = cabinetName;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setUserConsent(boolean hasConsent) {
    this.hasConsent = hasConsent;
  }

  public String getAdMarkup() {
    return adResponse == null ? null : adResponse.getAdm();
  }

  public RequestInfo getRequestInfo(){
    return requestInfo;
  }


  /**
   * A null response clears requestInfo. Otherwise requestInfo is derived from the response even
   * when the response is later rejected, so failure callbacks still report it.
   */
  public void setRequestInfo(AdResponse adResponse) {
    if (adResponse == null) {
      requestInfo = null;
      return;
    }
    requestInfo = RequestInfo.fromAdResponse(adResponse);
  }

  /**
   * Drops the stored reply and the tracker URLs, so isLoaded() becomes false and the next load
   * fetches again.
   */
  public void resetAdMarkup(){
    adResponse = null;
    trackerClick.setUrl(null);
    trackerView.setUrl(null);
  }

  /**
   * Requires webView to be bound, as load does just before. It also requires webViewClient to have
   * been built by installWebViewClient, or a null client is set. userAgent was read before this
   * override, so requests carry the WebView's default agent, not this fixed string.
   */
  @SuppressLint("SetJavaScriptEnabled")
  public void installWebView(){
    webView.getSettings().setUserAgentString(
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36"
    );
    webView.setBackgroundColor(Color.BLACK);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBuiltInZoomControls(false);
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    webView.clearCache(true);
    webView.setWebViewClient(webViewClient);
  }

  /**
   * Clears the loading flag before notifying, so an onLoaded handler may call show() immediately.
   */
  public void onWebViewLoaded(){
    isLoading = false;
    callbacks.onLoaded();
  }

  /**
   * Builds the client only once per instance; later loads reuse it.
   */
  final void installWebViewClient(Activity activity){
    if (webViewClient != null) return;
    webViewClient = new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, final String url) {
        // A finished page counts as loaded only when its URL is BASE_URL and markup is held; other
        // pages finishing are ignored.
        if (url.equals(BASE_URL) && adResponse != null && adResponse.getAdm() != null){
          onWebViewLoaded();
        }
      }

      @RequiresApi(api = Build.VERSION_CODES.N)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleOverrideUrl(request.getUrl().toString());
      }

      @SuppressWarnings("deprecation")
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
        return handleOverrideUrl(urlNewString);
      }

      // BASE_URL and javascript: URLs stay in the WebView. Any other URL is treated as an ad
      // click. The click tracker and onClicked fire only while the ad is showing, and the URL is
      // then opened externally. If no app can handle it, false lets the WebView load it instead.
      private boolean handleOverrideUrl(final String urlNewString) {
        if (urlNewString.equals(BASE_URL)) {
          return false;
        } else if(urlNewString.startsWith("javascript:")){
          return false;
        } else {
          if(isShowing) {
            trackerClick.call();
            activity.runOnUiThread(() -> callbacks.onClicked());
          }
          final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlNewString));
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          // Clearing the component and selector leaves the browsable ACTION_VIEW match to choose
          // the handler.
          intent.setComponent(null);
          intent.setSelector(null);
          try {
            activity.startActivity(intent);
          } catch (ActivityNotFoundException anfe) {
            return false;
          }
          return true;
        }
      }
    };
  }

  private final l httpCallback = new l() {
    @Override
    public void onFailure(@NonNull z4.k_2 call, @NonNull IOException e) {
      isLoading = false;
      resetAdMarkup();
      setRequestInfo(null);
      activity.runOnUiThread(()-> callbacks.onLoadFailed("Error receiving a response. " + e.getMessage(), requestInfo));
    }

    @Override
    public void onResponse(@NonNull z4.k_2 call, @NonNull L_2 response) {

      CreateResponseUsecase createResponseUsecase = new CreateResponseUsecase();
      AdResponse adResponse = createResponseUsecase.execute(response, new RequestRepositoryImpl());

      setRequestInfo(adResponse);

      // Three checks run in order: a server error, missing markup, then a type that differs from
      // getType(). Any of them resets the state and reports its own message.
      if(adResponse.getError() != null){
        String errorMessage = adResponse.getError().getMessage();
        resetAdMarkup();
        isLoading = false;
        activity.runOnUiThread(()-> callbacks.onLoadFailed(errorMessage, requestInfo));
        return;
      }

      if(adResponse.getAdm() == null){
        resetAdMarkup();
        isLoading = false;
        activity.runOnUiThread(()-> callbacks.onLoadFailed("Error receiving a response. Content not received.", requestInfo));
        return;
      }

      if(getType() != adResponse.getType()){
        resetAdMarkup();
        isLoading = false;
        activity.runOnUiThread(()-> callbacks.onLoadFailed("Incorrect unitID! UnitID is setup for different ad type.", requestInfo));
        return;
      }

      // The local variable shadows the field, hence the qualified this. The field is assigned only
      // after all checks pass, so isLoaded() never sees a rejected reply.
      UnfiledBaseFullscreenAd.this.adResponse = adResponse;

      trackerView.setUrl(adResponse.getTrackerView());
      trackerClick.setUrl(adResponse.getTrackerClick());
      // loadMarkup touches the WebView, so it is posted to the UI thread.
      activity.runOnUiThread(()-> loadMarkup(webView, adResponse));
    }
  };

  final void fetchAd(F_2 request){
    httpClient.b(request).d(httpCallback);
  }

  /**
   * Plain concatenation with no separator, so the endpoint resource must supply any leading slash.
   */
  private String makeUrl(String api, String endpoint){
    return api + endpoint;
  }

  private String getApplicationName(@NonNull Activity activity) {
    ApplicationInfo applicationInfo = activity.getApplicationInfo();
    int stringId = applicationInfo.labelRes;
    // A labelRes of 0 means the label is only available as nonLocalizedLabel, or as the package
    // name when the app has no label at all.
    return stringId == 0 ? applicationInfo.loadLabel(activity.getPackageManager()).toString() : activity.getString(stringId);
  }

  /**
   * Builds the ad request from the ids, package name, ifa, captured userAgent, app label and
   * device address, along with the platform and a fixed SDK version. Location is added only when
   * non-null, which load ensures only on the consent-and-permission path.
   */
  final F_2 createRequest(@NonNull Activity activity, @NonNull String wifiMacAdress, @NonNull String ifa, @Nullable Location location){
    AdRequest adRequest = new AdRequest();
    adRequest.setPublisherID(publisherID);
    adRequest.setUnitID(unitID);
    adRequest.setBundleID(activity.getPackageName());
    adRequest.setIfa(ifa);
    adRequest.setUserAgent(userAgent);
    adRequest.setAppName(getApplicationName(activity));
    adRequest.setWifiMacAddress(wifiMacAdress);

    AdRequestSdkInfo sdkInfo = new AdRequestSdkInfo();
    sdkInfo.setPlatform(platform);
    sdkInfo.setVersion("1.2.2");
    adRequest.setSdkInfo(sdkInfo);

    if(location != null) {
      AdRequestLocation requestLocation = new AdRequestLocation();
      requestLocation.setLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
      adRequest.setLocation(requestLocation);
    }

    CreateRequestUsecase createRequestUsecase = new CreateRequestUsecase();
    JSONObject requestBody = createRequestUsecase.execute(adRequest, new RequestRepositoryImpl());
    // The base address is kept Base64-encoded and decoded at run time. makeUrl then appends the
    // get_ad_endpoint string resource to it.
    byte[] decode = Base64.decode("aHR0cHM6Ly9zZGthcGkuc3NwbmV0LnRlY2g=", Base64.DEFAULT);
    String urlStr = makeUrl(new String(decode), activity.getResources().getString(R.string.get_ad_endpoint));
    J body = J.create(requestBody.toString(), MEDIA_TYPE);

    E_2 reqBuilder = new E_2();
    reqBuilder.g(urlStr);
    reqBuilder.f(body);
    return reqBuilder.b();
  }

  @Override
  public void setCallbacks(CallbacksType callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public boolean isLoaded() {
    // Loaded means a stored reply that has markup. resetAdMarkup and any failed response make this
    // false.
    return adResponse != null && adResponse.getAdm() != null;
  }

  @Override
  public void load(Activity activity) {
    // Calls made while loading or showing are dropped without any callback. If an ad is already
    // loaded, onLoaded is reported at once with no new request.
    if(!isLoading && !isShowing) {
      if (isLoaded()) {
        callbacks.onLoaded();
        return;
      }
      this.isLoading = true;
      this.activity = activity;

      // Clears the previous request's info, so getRequestInfo returns null until a reply arrives.
      setRequestInfo(null);
      GetViewUsecase usecase = new GetViewUsecase();
      usecase.execute(activity, getLayoutId(), new RepositoryCallback<View>() {
        @Override
        public void onSuccess(View v) {
          view = v;
          webView = view.findViewById(R.id.webview);
          // The agent is captured here, before installWebView overrides it.
          userAgent = webView.getSettings().getUserAgentString();
          installWebViewClient(activity);
          installWebView();
          final String deviceAddress = new GetDeviceAddressUsecase().execute(new MacAddressRepositoryImpl());
          GetIfaUsecase getIfaUsecase = new GetIfaUsecase();
          getIfaUsecase.execute(activity, new RepositoryCallback<String>() {
            @Override
            public void onSuccess(String ifa) {
              // Without consent or permission the request goes out with no location. With both,
              // the request is sent only from the location callback's onSuccess.
              if(hasConsent && new CheckLocationPermissionUsecase().execute(activity, new PermissionRepositoryImpl())){
                GetLastLocationUsecase useg = new GetLastLocationUsecase();
                useg.execute(activity, new RepositoryCallback<Location>() {
                  @Override
                  public void onSuccess(Location response) {
                     F_2 req = createRequest(activity, deviceAddress, ifa, response);
                     fetchAd(req);
                  }
                }, new LocationRepositoryImpl());
              }
              else{
                F_2 req = createRequest(activity, deviceAddress, ifa, null);
                fetchAd(req);
              }
            }
          }, new AdvertisingRepositoryImpl());
        }
      }, new InflateLayoutRepositoryImpl());
    }
  }


  @Override
  public void show() {
    if(isShowing) return;
    // Only a finished, loaded ad is shown. The orientation passed along comes from the current
    // display rotation mapped by GetOrientationUsecase.
    if(!(isLoading) && isLoaded()) {

      GetOrientationUsecase getOrientationUsecase = new GetOrientationUsecase();
      int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
      int res = getOrientationUsecase.execute(rotation, new DisplayRepositoryImpl());

      Intent intent = getIntent(activity);
      intent.putExtra("ID", uuid);
      intent.putExtra("CLOSE_TIMEOUT", adResponse.getCloseTimeout());
      intent.putExtra("ORIENTATION", res);
      intent.putExtra("PUBLISHER_URL", publisherUrl);
      intent.putExtra("CABINET", cabinetName);
      activity.startActivity(intent);
    }
  }

  @SuppressWarnings("unused")
  @k_2
  public void onCloseEvent(FullscreenAdActivity.CloseEvent closeEvent) {
    // Clearing the markup forces a fresh fetch next time. Dropping isShowing lets load() run
    // again.
    if(closeEvent.id.equals(uuid)) {
      resetAdMarkup();
      isShowing = false;
      callbacks.onClosed();
    }
  }

  @SuppressWarnings("unused")
  @k_2
  public void onCreatedEvent(FullscreenAdActivity.CreatedEvent createdEvent) {
    // Answers with a SetViewEvent carrying uuid and the view inflated in load. The view tracker
    // fires, and the ad counts as showing from here.
    if(createdEvent.id.equals(uuid)){
      d.b().e(new FullscreenAdActivity.SetViewEvent(uuid, view));
      trackerView.call();
      isShowing = true;
      callbacks.onShown();
    }
  }

}
