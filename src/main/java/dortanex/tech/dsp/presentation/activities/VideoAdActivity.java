/*
 * Plays a video ad inside a WebView by sending javascript: commands to a page-side adsManager
 * object, and keeps a countdown text and a sound button in step with it. The activity stays
 * registered with EventBus from onCreate to onDestroy. It reacts only to ProgressEvent and
 * FinishEvent whose id matches getAdId(). onSetViewEvent must run before progress arrives: it
 * binds webView, soundButton and timerText, unmutes, and starts playback, after which pause and
 * resume follow the activity lifecycle.
 */
package dortanex.tech.dsp.presentation.activities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.AnimationComponent;

public class VideoAdActivity extends FullscreenAdActivity {

  public static class ProgressEvent {
    public final int duration;
    public final String id;

    public ProgressEvent(String id, int duration) {
      this.id = id;
      this.duration = duration;
    }
  }

  public static class FinishEvent {
    public final String id;

    public FinishEvent(String id) {
      this.id = id;
    }
  }

  /**
   * Full volume; 0 is muted. The sound button flips between the two by subtracting the current
   * volume from this value.
   */
  private static final float SOUND_UNMUTE = 1;
  private float volume = SOUND_UNMUTE;
  /**
   * Set when this ad's FinishEvent arrives and cleared each time a view is set, so it reflects
   * only the current playback.
   */
  protected boolean isVideoFinished = false;

  protected ImageButton soundButton;
  protected TextView timerText;
  protected AnimationComponent timerAnimationComponent;
  protected WebView webView;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    pauseVideo();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumeVideo();
  }

  /**
   * Stores the level, forwards it to adsManager and swaps the icon. With the 0.1 threshold, 1
   * shows the volume-on icon and 0 the volume-off icon. webView is not null-checked here; both
   * shown callers run inside onSetViewEvent after it is bound.
   */
  private void setVolume(float volume){
    this.volume = volume;
    webView.loadUrl("javascript:adsManager.setVolume(" + volume + ");");
    if(soundButton != null)
      soundButton.setImageResource(
          volume > 0.1F ? R.drawable.ic_action_volume_on : R.drawable.ic_action_volume_off);
  }

  public void setCloseButtonVisible(boolean visible){
    super.setCloseButtonVisible(visible);
    if(timerAnimationComponent != null)
      timerAnimationComponent.animate();
  }

  @SuppressLint("SetTextI18n")
  public void setTimerText(int duration){
    if(timerText != null)
      timerText.setText("Осталось " + duration + " секунд");
  }

  public void pauseVideo(){
    if(webView != null)
      webView.loadUrl("javascript:adsManager.pause();");
  }

  public void resumeVideo(){
    if(webView != null)
      webView.loadUrl("javascript:adsManager.resume();");
  }

  @SuppressWarnings("unused")
  @Subscribe
  public void onProgressEvent(ProgressEvent progressEvent) {
    if(progressEvent.id.equals(getAdId())){
      // Reads back the seconds last shown by stripping every non-digit from the timer text; for
      // example, a text holding 15 yields 15. A repeated progress value therefore changes nothing.
      int duration = Integer.parseInt(timerText.getText().toString().replaceAll("\\D+",""));
      if(duration == progressEvent.duration) return;
      setTimerText(progressEvent.duration);
      // At zero, the informer component is animated only if it is open, and then the timer
      // component is animated.
      if(progressEvent.duration == 0) {
        if (informerAnimationComponent != null) {
          if (informerAnimationComponent.isOpened)
            informerAnimationComponent.animate();
        }
        timerAnimationComponent.animate();
      }
    }
  }

  @SuppressWarnings("unused")
  @Subscribe
  public void onFinishEvent(FinishEvent finishEvent) {
    if(finishEvent.id.equals(getAdId()))
      isVideoFinished = true;
  }

  @Subscribe
  @Override
  public void onSetViewEvent(SetViewEvent setViewEvent) {
    super.onSetViewEvent(setViewEvent);
    webView = findViewById(R.id.webview);
    soundButton = findViewById(R.id.sound);
    timerText = findViewById(R.id.timerText);
    // Created only on the first SetViewEvent and reused on later ones, so its initial animate()
    // runs once per activity.
    if(timerAnimationComponent == null){
      timerAnimationComponent = new AnimationComponent(timerText, this, true);
      timerAnimationComponent.animate();
    }
    setVolume(SOUND_UNMUTE);
    // toggles between muted and full volume
    soundButton.setOnClickListener(v -> setVolume(volume = SOUND_UNMUTE - volume));

    // Reset before start so that a finish flag from an earlier playback does not carry over.
    isVideoFinished = false;
    webView.loadUrl("javascript:adsManager.start();");
  }

}
