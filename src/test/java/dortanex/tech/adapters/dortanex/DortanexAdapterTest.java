package dortanex.tech.adapters.dortanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import adserver.AdServer;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.InterstitialAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ads end to end, from DortanexAdapter against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebEngine.class)
public class DortanexAdapterTest {
  private AdServer server;
  private Activity host;
  private final DortanexAdapter adapter = new DortanexAdapter();

  @Before
  public void startServer() throws Exception {
    server = new AdServer();
    System.setProperty("dortanex.server", server.address());
    server.registerUnit("pub-1", "inter", 1, 1, 0);
    server.registerUnit("pub-1", "reward", 3, 0, 0);
    host = Robolectric.buildActivity(Activity.class).setup().get();
    WebEngine.pages.clear();
  }

  @After
  public void stopServer() {
    server.stop();
    System.clearProperty("dortanex.server");
  }

  private Recorder initialized(String unitId) {
    Recorder core = new Recorder("pub-1", unitId);
    adapter.initialize(host, core, core);
    return core;
  }

  @Test
  public void interstitialLoadsItsSlotsShowsTracksAndCloses() throws Exception {
    Recorder core = initialized("inter");
    adapter.loadInterstitial(host, core, core);
    WebEngine.await(() -> !WebEngine.pages.isEmpty());
    WebEngine.finishPages();
    WebEngine.await(() -> !WebEngine.pages.isEmpty());
    WebEngine.finishPages();
    WebEngine.await(() -> core.heard("loaded"));
    assertEquals(2, server.adRequests());

    adapter.showInterstitial(host, core, core);
    Intent intent = shadowOf(host).getNextStartedActivity();
    InterstitialAdActivity screen =
        Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
    assertTrue(core.heard("shown"));
    WebView page = new WebView(screen);
    assertTrue(screen.createWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/"));
    assertTrue(core.heard("clicked"));
    WebEngine.await(() -> server.tracked("view") == 1 && server.tracked("click") == 1);

    screen.findViewById(R.id.close_button).performClick();
    assertTrue(screen.isFinishing());
    assertEquals(java.util.List.of("initialized", "loaded", "shown", "clicked", "closed"), core.events);
  }
}
