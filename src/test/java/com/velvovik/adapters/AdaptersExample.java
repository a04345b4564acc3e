/*
 * Runs the Madex and Start.io adapters end to end against a local AdServer, with WebEngine
 * shadowing web views so pages can be finished and awaited by hand. Each test points the SDK at
 * the server through the dortanex.server property and starts an adapter with settings and privacy.
 * It then loads and shows the adapter's ads and compares the events each ad recorded, printing
 * them along the way.
 */
package com.velvovik.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import ads.AdSize;
import adserver.AdServer;

import com.startapp.sdk.adsbase.StartAppSDK;
import com.velvovik.internal.mediation.InternalMediationInfo;
import com.velvovik.internal.services.ContextService;
import com.velvovik.internal.services.PrivacySettings;
import com.velvovik.mediation.MediationAd;
import com.velvovik.mediation.MediationAdapter;
import com.velvovik.mediation.MediationPrivacy;

import dortanex.tech.adapters.dortanex.WebEngine;
import dortanex.tech.dsp.presentation.activities.InterstitialAdActivity;
import dortanex.tech.dsp.presentation.ads.RewardedJsBridge;
import dortanex.tech.madex.MadexTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The host's part, and no more: it creates each adapter, gives it settings, starts it, asks it for
 * its ads and shows what comes back. `mvn -q test -Dtest=AdaptersExample` prints it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebEngine.class)
public class AdaptersExample {
  private AdServer server;
  private Activity activity;

  @Before
  public void start() throws Exception {
    server = new AdServer();
    // It stays set after the test, so that late requests still go to this machine.
    System.setProperty("dortanex.server", server.address());
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Clearing the recorded pages keeps one test's web views from satisfying the next test's
    // waits.
    WebEngine.pages.clear();
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Wires an adapter to the application and the privacy settings and starts it with the given
   * settings. It then waits until the adapter has either initialized or reported an error.
   */
  private <T extends MediationAdapter> T started(T adapter, String settings, MediationPrivacy privacy)
      throws Exception {
    adapter.setContextService(new ContextService(activity.getApplication()));
    adapter.setPrivacySettings(privacy);
    adapter.start(new InternalMediationInfo(adapter.getNetwork(), settings));
    WebEngine.await(() -> adapter.getInitialized() || adapter.getInitializationError() != null);
    System.out.println(adapter.getNetwork() + ": initialized " + adapter.getInitialized()
        + ", error " + adapter.getInitializationError() + ", warnings " + adapter.getWarnings());
    return adapter;
  }

  private void shows(String name, MediationAd ad) {
    System.out.println(name + ": " + ad.getEvents());
  }

  @Test
  public void madexAdapterInitializesAndItsInterstitialLoadsAndShows() throws Exception {
    // Registers the two ad units that the settings below name, both under the Madex test app id.
    server.registerUnit(MadexTest.APP_ID, "madex-inter", 1, 0, 0);
    server.registerUnit(MadexTest.APP_ID, "madex-reward", 3, 0, 0);
    String settings = "{\"appId\":\"" + MadexTest.APP_ID + "\",\"endpoint\":\"shop.example\","
        + "\"cabinet\":\"Shop\",\"inter_Id\":\"madex-inter\",\"reward_Id\":\"madex-reward\"}";
    MadexAdapter madex = started(new MadexAdapter(), settings, new PrivacySettings());
    assertTrue(madex.getInitialized());
    assertEquals("https://shop.example", madex.getPublisherUrl());

    MediationAd interstitial = madex.initInterstitial(new InternalMediationInfo("Madex", settings));
    interstitial.load(activity);
    // The ad counts as loaded only after its page finishes rendering, so the recorded pages are
    // finished here.
    WebEngine.await(() -> !WebEngine.pages.isEmpty());
    WebEngine.finishPages();
    WebEngine.await(() -> interstitial.getEvents().contains("loaded"));
    interstitial.show(activity);
    // Showing starts an activity, which Robolectric only records; the test builds that
    // InterstitialAdActivity from the recorded intent so the ad can report shown.
    WebEngine.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Robolectric.buildActivity(InterstitialAdActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    WebEngine.await(() -> interstitial.getEvents().contains("shown"));
    shows("Madex interstitial", interstitial);
    assertEquals(List.of("loaded", "shown"), interstitial.getEvents());

    MediationAd rewarded = madex.initRewarded(new InternalMediationInfo("Madex", settings));
    rewarded.load(activity);
    // The rewarded unit's load records two pages, and the first page's DortanexSDK bridge is made
    // to report its load.
    WebEngine.await(() -> WebEngine.pages.size() == 2);
    ((RewardedJsBridge) shadowOf(WebEngine.pages.get(0)).getJavascriptInterface("DortanexSDK")).reportLoad();
    WebEngine.await(() -> !rewarded.getEvents().isEmpty());
    shows("Madex rewarded", rewarded);
    assertEquals(List.of("loaded"), rewarded.getEvents());

    // This unit's id was never registered and load is never called, so show must record a
    // show-failed event.
    MediationAd unloaded = madex.initInterstitial(new InternalMediationInfo("Madex",
        "{\"inter_Id\":\"madex-never-loaded\"}"));
    unloaded.show(activity);
    WebEngine.await(() -> !unloaded.getEvents().isEmpty());
    shows("Madex interstitial shown before a load", unloaded);
    assertTrue(unloaded.getEvents().get(0).startsWith("show failed"));
  }

  @Test
  public void startIoAdapterInitializesWritesPrivacyAndItsAdsLoadAndShow() throws Exception {
    String settings = "{\"appId\":\"205123456\",\"inter_Id\":\"inter-1\",\"banner_Id\":\"banner-1\"}";
    StartIOAdapter startIo = new StartIOAdapter();
    startIo.setDemoAdMode(true);
    // The privacy values end up in Start.io's SDK state, and the US privacy string and the age
    // restriction flag are read back below.
    started(startIo, settings, new PrivacySettings(true, null, true, "1YNN"));
    assertTrue(startIo.getInitialized());
    assertEquals("205123456", StartAppSDK.INSTANCE.getAppId());
    assertTrue(StartAppSDK.INSTANCE.getTestAdsEnabled());
    assertEquals("1YNN", StartAppSDK.INSTANCE.getExtras(activity).getString("IABUSPrivacy_String", null));
    assertTrue(StartAppSDK.INSTANCE.getExtras(activity).getBoolean("medAgeRestrict", false));

    InternalMediationInfo info = new InternalMediationInfo("StartIO-label", settings);
    MediationAd rewarded = startIo.initRewarded(info);
    for (MediationAd ad : List.of(startIo.initInterstitial(info), rewarded,
        startIo.initBanner(info, new AdSize(320, 50)))) {
      // No wait separates load, show and the check, so each ad's events are expected to be
      // recorded by the time these calls return.
      ad.load(activity);
      ad.show(activity);
      shows("StartIO " + ad.getClass().getSimpleName(), ad);
      // Only the rewarded video adds a rewarded event after shown.
      assertEquals(ad == rewarded ? List.of("loaded", "shown", "rewarded") : List.of("loaded", "shown"),
          ad.getEvents());
    }
  }
}
