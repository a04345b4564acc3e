/*
 * Exercises the analytics trackers against a local server reached through the "dortanex.server"
 * property. One test makes the server refuse events, so the tracker keeps them in shared
 * preferences; it then checks that the next init resends them. The other checks that clicks, views
 * and the mediation registration are counted by the server.
 */
package dortanex.tech.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import adserver.AdServer;

import dortanex.tech.adapters.dortanex.WebEngine;
import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.analytics.domain.usecases.StoredEventSender;
import dortanex.tech.adnetwork.MediationInfo;

import helpers.DefaultRequestBuilder;
import helpers.DefaultStorageSerializer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Analytics against the stand-in server: events, the ones kept when refused, and tracking. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
  private AdServer server;
  private Activity host;

  @Before
  public void start() throws Exception {
    server = new AdServer();
    // It stays set after the test, so that late requests still go to this machine.
    System.setProperty("dortanex.server", server.address());
    host = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void aRefusedEventIsKeptAndResentOnTheNextFirstInitBrokenOnesDropped() throws Exception {
    // The tracker's store, read directly so the test sees what was kept.
    SharedPreferences storage = host.getSharedPreferences("DortanexEventStorage", Context.MODE_PRIVATE);
    EventTracker tracker = new EventTracker();
    tracker.setRequestInfo("pub-1", "Dortanex");
    tracker.init(host);
    // While events are refused, the stored event stays in the preferences as one entry.
    server.refuseEvents(true);
    tracker.storeEvent(new EventRequest("ad_loaded", "r1", "inter", "interstitial", "core"));
    WebEngine.await(() -> storage.getAll().size() == 1);
    // A non-JSON entry, and a sender given a key not in the store, check that sending stored
    // events copes with both; the next init is expected to drop the broken entry.
    storage.edit().putString("broken", "not json").commit();
    new StoredEventSender(storage, "gone", new DefaultStorageSerializer())
        .sendStoredEvent(new DefaultRequestBuilder());

    server.refuseEvents(false);
    // A fresh tracker's init sends what was kept; the store ends empty and the server counts
    // exactly one event request.
    new EventTracker().init(host);
    WebEngine.await(() -> storage.getAll().isEmpty());
    assertTrue(storage.getAll().isEmpty());
    assertEquals(1, server.analyticsRequests("event"));
  }

  @Test
  public void clicksViewsAndTheMediationRequestReachTheServer() throws Exception {
    EventTracker tracker = new EventTracker();
    tracker.init(host);
    tracker.trackClick("r1");
    tracker.trackView("r1");
    int[] registered = {0};
    tracker.registerMediation(new MediationInfo("inter", "0.5", "RUB", null, "core"), "inter",
        "interstitial", new Callback() {
          @Override public void onFailure(Call call, java.io.IOException e) { }
          @Override public void onResponse(Call call, Response response) {
            registered[0] = response.code();
            response.close();
          }
        });
    // The view is expected to be counted under "show", and the await also waits for the
    // registration's 200.
    WebEngine.await(() -> registered[0] == 200 && server.analyticsRequests("show") == 1);
    assertEquals(1, server.analyticsRequests("click"));
    assertEquals(1, server.analyticsRequests("register"));

    // A separately configured AnalyticsTracker reaches the same server and brings the click count
    // to 2.
    AnalyticsTracker other = new AnalyticsTracker();
    other.configure("pub-1", "Dortanex");
    other.init(host);
    other.trackClick("r2");
    WebEngine.await(() -> server.analyticsRequests("click") == 2);
    assertEquals(2, server.analyticsRequests("click"));
  }
}
