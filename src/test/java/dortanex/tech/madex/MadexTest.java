/*
 * Exercises the public Madex calls down through DortanexCore to the ads, against a local server
 * reached through the "dortanex.server" property. Before each test the core is initialized with
 * APP_ID and given one Listeners object for every kind of ad. That object turns each callback into
 * a string such as "loaded core-inter" in a shared list. Tests load, show and destroy through
 * Madex, then check that list, the Madex state queries and the server's analytics counts.
 */
package dortanex.tech.madex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import adserver.AdServer;

import dortanex.tech.adapters.dortanex.WebEngine;
import dortanex.tech.core.AdListener;
import dortanex.tech.core.AdPayload;
import dortanex.tech.core.DortanexCore;
import dortanex.tech.core.InitializationListener;
import dortanex.tech.core.InterstitialListener;
import dortanex.tech.core.RewardedListener;
import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.InterstitialAdActivity;
import dortanex.tech.dsp.presentation.ads.RewardedJsBridge;
import dortanex.tech.adnetwork.AdException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's public calls, through the core down to the ads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebEngine.class)
public class MadexTest {
  /** The app key of every test that initializes the core, which keeps its adapter's key. */
  public static final String APP_ID = "3f2b6c1e-8a4d-4e9b-9c7a-5d1e2f3a4b5c";
  /**
   * Callbacks arrive on other threads while await polls this list, hence copy-on-write.
   */
  private final List<String> events = new CopyOnWriteArrayList<>();
  private AdServer server;
  private Activity host;

  /** The app's listeners: each notes what it heard. */
  private final class Listeners implements InitializationListener, InterstitialListener,
      RewardedListener, AdListener {
    @Override public void onInitializeSuccess() { events.add("initialized"); }
    @Override public void onInitializeFailed(AdException e) { events.add("initFailed " + e.getCode()); }
    @Override public void onInterstitialLoaded(AdPayload p) { events.add("loaded " + p.placement); }
    @Override public void onInterstitialLoadFail(AdPayload p, AdException e) { events.add("loadFail " + p.placement + " " + e.getCode()); }
    @Override public void onInterstitialShown(AdPayload p) { events.add("shown " + p.placement); }
    @Override public void onInterstitialShowFailed(AdPayload p, AdException e) { events.add("showFail " + p.placement); }
    @Override public void onInterstitialClosed(AdPayload p) { events.add("closed " + p.placement); }
    @Override public void onRewardedLoaded(AdPayload p) { events.add("loaded " + p.placement); }
    @Override public void onRewardedLoadFail(AdPayload p, AdException e) { events.add("loadFail " + p.placement); }
    @Override public void onRewardedShown(AdPayload p) { events.add("shown " + p.placement); }
    @Override public void onRewardedShowFailed(AdPayload p, AdException e) { events.add("showFail " + p.placement); }
    @Override public void onRewardedClosed(AdPayload p) { events.add("closed " + p.placement); }
    @Override public void onRewardedVideoStarted(AdPayload p) { events.add("started " + p.placement); }
    @Override public void onRewardedVideoCompleted(AdPayload p) { events.add("completed " + p.placement); }
    @Override public void onUserRewarded(AdPayload p) { events.add("rewarded " + p.placement); }
    @Override public void onAdLoaded(AdPayload p) { events.add("loaded " + p.placement); }
    @Override public void onAdLoadFailed(AdPayload p, AdException e) { events.add("loadFail " + p.placement + " " + e.getCode()); }
    @Override public void onAdShown(AdPayload p) { events.add("shown " + p.placement); }
    @Override public void onAdClosed(AdPayload p) { events.add("closed " + p.placement); }
    @Override public void onAdShowFailed(AdPayload p, AdException e) { events.add("showFail " + p.placement); }
  }

  private final Listeners listeners = new Listeners();

  @Before
  public void start() throws Exception {
    server = new AdServer();
    // It stays set after the test, so that late requests still go to this machine.
    System.setProperty("dortanex.server", server.address());
    host = Robolectric.buildActivity(Activity.class).setup().get();
    WebEngine.pages.clear();
    // The core keeps its state between tests, so it gets the key and listeners each time; the list
    // is cleared afterwards so nothing setup heard counts.
    DortanexCore.forwardInitialize(APP_ID, listeners);
    DortanexCore.forwardInterstitialListener(listeners);
    DortanexCore.forwardRewardedListener(listeners);
    DortanexCore.forwardBannerListener(listeners);
    events.clear();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void initializeAnswersSuccessOrFailureForAMissingKey() throws Exception {
    Madex.initialize(APP_ID, listeners);
    Madex.initialize("", listeners);
    // Both answers are awaited because they may come in either order: the empty key fails, the
    // real key succeeds and leaves the SDK initialized.
    WebEngine.await(() -> events.size() >= 2);
    assertTrue(events.contains("initFailed 7"));
    assertTrue(events.contains("initialized"));
    assertTrue(Madex.isInitialized());
    assertEquals("1.5.1", Madex.getSdkVersion());
  }

  @Test
  public void interstitialAndRewardedLoadAndShowThroughTheCore() throws Exception {
    server.registerUnit(APP_ID, "core-inter", 1, 0, 0);
    server.registerUnit(APP_ID, "core-reward", 3, 0, 0);
    // This custom value later appears in the screen's informer line as "Ad by Shop".
    Madex.setCustomParams("CABINET", "Shop");
    Madex.loadAd(host, Madex.INTERSTITIAL, "core-inter");
    WebEngine.await(() -> !WebEngine.pages.isEmpty());
    // While its page is unfinished the placement counts as loading, and another load of it is
    // refused.
    assertTrue(Madex.isAdLoading(Madex.INTERSTITIAL, "core-inter"));
    assertFalse(Madex.canLoadAd(Madex.INTERSTITIAL, "core-inter"));
    WebEngine.finishPages();
    WebEngine.await(() -> events.contains("loaded core-inter"));
    assertTrue(Madex.isAdLoaded(Madex.INTERSTITIAL, "core-inter"));
    // A successful load registers the mediation with analytics once.
    assertEquals(1, server.analyticsRequests("register"));

    Madex.showAd(host, Madex.INTERSTITIAL, "core-inter");
    // Waits until the host has started the screen's activity, then builds the screen from that
    // intent.
    WebEngine.await(() -> shadowOf(host).peekNextStartedActivity() != null);
    InterstitialAdActivity screen = Robolectric.buildActivity(InterstitialAdActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    assertTrue(events.contains("shown core-inter"));
    assertEquals("Ad by Shop",
        ((TextView) screen.findViewById(R.id.infromer_text)).getText().toString());
    WebEngine.await(() -> server.analyticsRequests("show") == 1);

    Madex.loadAd(host, Madex.REWARDED, "core-reward");
    WebEngine.await(() -> WebEngine.pages.size() == 2);
    ((RewardedJsBridge) shadowOf(WebEngine.pages.get(0)).getJavascriptInterface("DortanexSDK")).reportLoad();
    WebEngine.await(() -> events.contains("loaded core-reward"));
    Madex.destroyAd(Madex.REWARDED, "core-reward");
    // After destroy the placement can be loaded again and is no longer loaded; the await allows
    // for that taking effect later.
    WebEngine.await(() -> Madex.canLoadAd(Madex.REWARDED, "core-reward"));
    assertFalse(Madex.isAdLoaded(Madex.REWARDED, "core-reward"));
  }

  @Test
  public void anUnregisteredPlacementFailsWithNoContent() throws Exception {
    // With no unit registered, the load gets only a no-content failure.
    Madex.loadAd(host, Madex.INTERSTITIAL, "nobody's");
    WebEngine.await(() -> !events.isEmpty());
    assertEquals(List.of("loadFail nobody's " + AdException.Code.NO_CONTENT_ERROR), events);
  }

  @Test
  public void bannerReachesTheAdaptersBannerCallsAndItsAnswerTheListenerEachTime() throws Exception {
    String failed = "loadFail core-banner " + AdException.Code.NOT_IMPLEMENTED_ERROR;
    // The banner is asked for once through the core's forwarding call and once through
    // Madex.loadAd. Each answers the listener with a not-implemented failure, so the list holds
    // that entry twice.
    DortanexCore.forwardLoadBanner(new dortanex.tech.adnetwork.BannerConfig(1, 320), host, "core-banner");
    WebEngine.await(() -> !events.isEmpty());
    Madex.loadAd(host, Madex.BANNER, "core-banner");
    WebEngine.await(() -> events.size() == 2);
    assertEquals(List.of(failed, failed), events);
  }

  @Test
  public void settingsReachTheAdsAndAFailingTaskIsReported() throws Exception {
    // Consent and metadata set through the core are read back through Madex and through the core's
    // server parameters.
    DortanexCore.forwardUserConsent(true);
    DortanexCore.forwardMetaData("age", "21");
    assertTrue(Madex.hasUserConsent());
    assertEquals("21", dortanex.tech.core.CoreManager.getInstance().getServerParameters().get("age"));
    DortanexCore.forwardUserConsent(false);
    // The task's exception does not escape runSafely; it is reported, and at least one "event"
    // analytics request is expected.
    DortanexCore.runSafely(() -> {
      throw new IllegalStateException("broken task");
    });
    WebEngine.await(() -> server.analyticsRequests("event") >= 1);
    assertTrue(server.analyticsRequests("event") >= 1);
    // Showing a placement that was never loaded answers with a show failure.
    Madex.showAd(host, Madex.INTERSTITIAL, "never-loaded");
    WebEngine.await(() -> events.contains("showFail never-loaded"));
  }
}
