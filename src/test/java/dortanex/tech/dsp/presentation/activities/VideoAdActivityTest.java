/*
 * Opens VideoAdActivity with the id "video-1" and drives it through EventBus events carrying that
 * id. SetViewEvent hands the screen its config and a view and starts the player; progress and
 * finish events then update the screen. Pause, resume and the sound button send script calls to
 * the web view.
 */
package dortanex.tech.dsp.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.webkit.WebView;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.model.AdConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older generation's video screen: it opens and acts on the events it receives. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdActivityTest {
  @Test
  public void showsTheVideoAndFollowsItsProgress() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAdActivity.class)
        .putExtra("ID", "video-1");
    ActivityController<VideoAdActivity> controller =
        Robolectric.buildActivity(VideoAdActivity.class, intent).setup();
    VideoAdActivity screen = controller.get();
    EventBus.getDefault().post(new SetViewEvent("video-1",
        new AdConfig("pub", "unit", null, null, "android"), new HashMap<>(), new HashMap<>(),
        LayoutInflater.from(screen).inflate(R.layout.activity_video_ad, null)));
    WebView webView = screen.findViewById(R.id.webview);
    assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("adsManager.start();"));
    // Resuming after a pause calls resume on the ad manager rather than starting it again.
    controller.pause().resume();
    assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("adsManager.resume();"));

    screen.findViewById(R.id.sound).performClick();
    assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("setVolume(0.0);"));
    // This event carries the seconds left as shown: 4 gives "4 seconds", with no subtraction.
    EventBus.getDefault().post(new VideoAdActivity.ProgressEvent("video-1", 4));
    assertEquals("Осталось 4 секунд", screen.timerText.getText().toString());
    // Finishing sets the flag; the screen is not asserted to close.
    EventBus.getDefault().post(new VideoAdActivity.FinishEvent("video-1"));
    assertTrue(screen.isVideoFinished);
  }
}
