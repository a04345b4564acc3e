/*
 * Drives the adapter end to end against a local ad server, which the "dortanex.server" system
 * property points requests to. Each test registers units, loads an ad through DortanexAdapter,
 * builds the screen from the intent the adapter started, and checks the Recorder's events and the
 * server's counters. The WebEngine shadow keeps each page the adapter loads in a static list. A
 * page finishes only when a test calls finishPages, and await polls the main looper while network
 * threads answer.
 */
package dortanex.tech.adapters.dortanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import adserver.AdServer;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.CloseEvent;
import dortanex.tech.dsp.presentation.activities.InterstitialAdActivity;
import dortanex.tech.dsp.presentation.activities.RewardedAdActivity;
import dortanex.tech.dsp.presentation.ads.RewardedJsBridge;
import dortanex.tech.adnetwork.AdException;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The ads end to end, from DortanexAdapter against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebEngine.class)
public class DortanexAdapterTest {
  private AdServer server;
  private Activity host;
  /**
   * One adapter per test instance; each test first initializes it through a Recorder, except where
   * a test checks what happens without that.
   */
  private final DortanexAdapter adapter = new DortanexAdapter();

  @Before
  public void startServer() throws Exception {
    server = new AdServer();
    // It stays set after the test, so that late requests still go to this machine.
    System.setProperty("dortanex.server", server.address());
    server.registerUnit("pub-1", "inter", 1, 1, 0);
    server.registerUnit("pub-1", "reward", 3, 0, 0);
    host = Robolectric.buildActivity(Activity.class).setup().get();
    // The page list is static and outlives a test, so clearing it keeps an earlier test's pages
    // out of this one's waits and counts.
    WebEngine.pages.clear();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * The Recorder serves both as the parameters, giving the app id and unit id, and as the listener
   * that notes the "initialized" answer.
   */
  private Recorder initialized(String unitId) {
    Recorder core = new Recorder("pub-1", unitId);
    adapter.initialize(host, core, core);
    return core;
  }

  @Test
  public void interstitialLoadsItsSlotsShowsTracksAndCloses() throws Exception {
    Recorder core = initialized("inter");
    adapter.loadInterstitial(host, core, core);
    // The interstitial loads in two rounds: a page appears and is finished, and only then does the
    // next page appear. So each round waits for the list to fill before finishing it, and two ad
    // requests reach the server.
    WebEngine.await(() -> !WebEngine.pages.isEmpty());
    WebEngine.finishPages();
    WebEngine.await(() -> !WebEngine.pages.isEmpty());
    WebEngine.finishPages();
    WebEngine.await(() -> core.heard("loaded"));
    assertEquals(2, server.adRequests());

    adapter.showInterstitial(host, core, core);
    // The adapter shows the ad by starting an activity from the host; the test takes that intent
    // and builds the screen itself, since Robolectric does not launch it.
    Intent intent = shadowOf(host).getNextStartedActivity();
    InterstitialAdActivity screen =
        Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
    assertTrue(core.heard("shown"));
    WebView page = new WebView(screen);
    // A link opened in the ad's page is taken over by the screen's client, which returns true and
    // reports a click; the view and click trackers then reach the server once each.
    assertTrue(screen.createWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/"));
    assertTrue(core.heard("clicked"));
    WebEngine.await(() -> server.tracked("view") == 1 && server.tracked("click") == 1);
    assertEquals(1, server.tracked("click"));

    screen.findViewById(R.id.close_button).performClick();
    assertTrue(screen.isFinishing());
    adapter.destroyInterstitial();
    // After close and destroy, a CloseEvent with the screen's ad id is posted again; the list
    // still ends with a single "closed", so that late event adds nothing.
    EventBus.getDefault().post(new CloseEvent(screen.getAdId()));
    assertEquals(java.util.List.of("initialized", "loaded", "shown", "clicked", "closed"), core.events);
  }

  @Test
  public void rewardedPlaysRewardsShowsTheCompanionAndCloses() throws Exception {
    Recorder core = initialized("reward");
    adapter.loadRewarded(host, core, core);
    // A rewarded load gives two pages: first the video player, which carries the bridge its script
    // calls as "DortanexSDK", then the companion.
    WebEngine.await(() -> WebEngine.pages.size() == 2);
    WebView player = WebEngine.pages.get(0);
    RewardedJsBridge page = (RewardedJsBridge) shadowOf(player).getJavascriptInterface("DortanexSDK");
    assertTrue(page.getAdMarkup().startsWith("<video"));
    // Calling the bridge as the player's script would is what turns the load into "loaded".
    page.reportLoad();
    WebEngine.await(() -> core.heard("loaded"));

    adapter.showRewarded(host, core, core);
    ActivityController<RewardedAdActivity> controller = Robolectric.buildActivity(
        RewardedAdActivity.class, shadowOf(host).getNextStartedActivity()).create();
    assertTrue(shadowOf(player).getLastLoadedUrl().endsWith("startVideo();"));
    RewardedAdActivity screen = controller.start().resume().get();
    screen.findViewById(R.id.sound_button).performClick();
    assertTrue(shadowOf(player).getLastLoadedUrl().endsWith("setVolume(0.0);"));
    page.reportVideoStarted();
    // Progress 2 of 5 seconds shows 5 − 2 = 3 seconds left.
    page.reportProgress(2, 5);
    WebEngine.await(() -> core.heard("videoStarted"));
    assertEquals("Осталось 3 секунд",
        ((TextView) screen.findViewById(R.id.progress_text)).getText().toString());
    // Completion gives "videoCompleted" then "rewarded", makes the companion visible and sends its
    // view tracker once.
    page.reportComplete();
    WebEngine.await(() -> core.heard("rewarded"));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.companion).getVisibility());
    WebEngine.await(() -> server.tracked("companion-view") == 1);

    screen.findViewById(R.id.close_button).performClick();
    assertTrue(screen.isFinishing());
    adapter.destroyRewarded();
    EventBus.getDefault().post(new CloseEvent(screen.getAdId()));
    assertEquals(java.util.List.of("initialized", "loaded", "shown", "videoStarted",
        "videoCompleted", "rewarded", "closed"), core.events);
  }

  @Test
  public void failuresReachTheListenerMapped() throws Exception {
    Recorder early = new Recorder("pub-1", "inter");
    // The adapter was never initialized for this recorder, and the error is checked with no await,
    // so the failure is reported before loadInterstitial returns; its JSON form holds the stack
    // trace as an array.
    adapter.loadInterstitial(host, early, early);
    assertEquals(AdException.Code.INCORRECT_AD_UNIT_ERROR, early.error.getCode());
    assertTrue(new JSONObject(early.error.toJSONString()).get("stackTrace") instanceof JSONArray);
    // Showing a rewarded ad that was never loaded fails with INTERNAL_ERROR.
    adapter.showRewarded(host, early, early);
    assertEquals(AdException.Code.INTERNAL_ERROR, early.error.getCode());

    Recorder wrongType = initialized("reward");
    // The unit "reward" was registered for rewarded ads, so asking it for an interstitial is
    // refused as an incorrect unit.
    adapter.loadInterstitial(host, wrongType, wrongType);
    WebEngine.await(() -> wrongType.heard("loadFailed"));
    assertEquals(AdException.Code.INCORRECT_AD_UNIT_ERROR, wrongType.error.getCode());

    Recorder stranger = new Recorder("pub-2", "inter");
    adapter.initialize(host, stranger, stranger);
    // "pub-2" has no units on the server; the failure leaves the recorder's app_id as it was
    // given.
    adapter.loadRewarded(host, stranger, stranger);
    WebEngine.await(() -> stranger.heard("loadFailed"));
    assertEquals(AdException.Code.INCORRECT_AD_UNIT_ERROR, stranger.error.getCode());
    assertEquals("pub-2", stranger.serverParameters.get("app_id"));

    // With the server stopped the request gets no answer, which maps to INTERNAL_ERROR rather than
    // an incorrect-unit error.
    server.stop();
    Recorder unanswered = initialized("inter");
    adapter.loadInterstitial(host, unanswered, unanswered);
    WebEngine.await(() -> unanswered.heard("loadFailed"));
    assertEquals(AdException.Code.INTERNAL_ERROR, unanswered.error.getCode());
  }

  @Test
  public void aScreenPausedWithoutStoppingCountsOnWhenResumed() throws Exception {
    Recorder core = initialized("inter");
    adapter.loadInterstitial(host, core, core);
    for (int page = 0; page < 2; page++) {
      WebEngine.await(() -> !WebEngine.pages.isEmpty());
      WebEngine.finishPages();
    }
    WebEngine.await(() -> core.heard("loaded"));
    adapter.showInterstitial(host, core, core);
    ActivityController<InterstitialAdActivity> controller = Robolectric.buildActivity(
        InterstitialAdActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    InterstitialAdActivity screen = controller.get();
    // A 1000 ms close timer starts, then the screen pauses and resumes without stopping. After six
    // seconds of main-looper time the timer has still run out: it shows the close layout and
    // closes the ad.
    screen.startCloseTimer(1000);
    controller.pause().resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.close_layout).getVisibility());
    assertTrue(screen.isFinishing());
    assertTrue(core.heard("closed"));
  }

  @Test
  public void anAppWithNoLabelIsNamedByItsPackage() throws Exception {
    // With no label resource and no plain label, the companion page is expected to name the app by
    // its package.
    host.getApplicationInfo().labelRes = 0;
    host.getApplicationInfo().nonLocalizedLabel = null;
    Recorder core = initialized("reward");
    adapter.loadRewarded(host, core, core);
    WebEngine.await(() -> WebEngine.pages.size() == 2);
    assertTrue(shadowOf(WebEngine.pages.get(1)).getLastLoadDataWithBaseURL().data
        .contains("More for " + host.getPackageName()));
  }

  @Test
  public void mapErrorReadsTheMessage() {
    // The timed-out message maps to 3 while its prefix alone maps to 1, so the longer text is told
    // apart. "No content" maps to 4, and any other message maps to 1 and keeps its text.
    assertEquals(3, DortanexAdapter.mapError(
        "Error receiving a response. The request timed out.", null).getCode());
    assertEquals(1, DortanexAdapter.mapError("Error receiving a response.", null).getCode());
    assertEquals(4, DortanexAdapter.mapError("No content", null).getCode());
    AdException other = DortanexAdapter.mapError("Broken", null);
    assertEquals(1, other.getCode());
    assertEquals("Broken", other.getMessage());
  }

  @Test
  public void aSlotIsRetriedTwiceThenLeftOutAndTheAdStillLoads() throws Exception {
    // Four ad requests are expected: one for the slot that loads, plus the other slot's first try
    // and two retries, after which that slot is left out. Its page never appears, so the list is
    // empty after the one finish, and the ad still loads.
    server.registerUnit("pub-1", "flaky", 1, 1, 3);
    Recorder core = initialized("flaky");
    adapter.loadInterstitial(host, core, core);
    WebEngine.await(() -> !WebEngine.pages.isEmpty());
    WebEngine.finishPages();
    WebEngine.await(() -> core.heard("loaded"));
    assertEquals(4, server.adRequests());
    assertTrue(WebEngine.pages.isEmpty());
  }
}
