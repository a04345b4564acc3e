/*
 * Plays a rewarded video inside a WebView by running JavaScript functions in it, and trades events
 * keyed by the ad id over the shared default EventBus. On creation it posts a CreatedEvent; the
 * matching SetViewEvent then supplies the content view, config and first placement, after which
 * layout, close button, close timer and playback start. Progress events update a remaining-seconds
 * label, and a CompleteEvent hides the controls and then shows the companion WebView or closes.
 * The closeRequested flag, set once completion is handled, decides whether a close request ends
 * the ad at once or first asks the user to give up the reward.
 */
package dortanex.tech.dsp.presentation.activities;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import dortanex.tech.dsp.model.AdResponse;
import common.AdTimer;
import common.AdWebViewClient;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dortanex.tech.dsp.R;

public class RewardedAdActivity extends FullscreenAdActivity {
    /**
     * Created only in continueCountdown; while it is null, onClose shows the confirmation dialog,
     * and once it exists onClose does nothing until closeRequested is set.
     */
    private AdTimer countdownTimer;
    private AdResponse adResponse;
    /**
     * Static fields are initialized before instance fields, so defaultVolume is already 1.0 here
     * even though it is declared below.
     */
    private float volume = defaultVolume;
    private final static float defaultVolume = 1.0f;
    /**
     * Set once by showCompanionAd; from then on onClose closes straight away and showCompanionAd
     * returns early.
     */
    private boolean closeRequested = false;

    public static AdResponse getAdResponse(RewardedAdActivity activity) {
        return activity.adResponse;
    }

    public static boolean isCloseRequested(RewardedAdActivity activity) {
        return activity.closeRequested;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the CreatedEvent post, so the handlers below are already
        // attached when answers for this ad id arrive.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new CreatedEvent(getAdId()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle: the video resumes on resume and pauses on
        // pause.
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events posted after destruction from reaching this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void startVideo() {
        evaluateJs("javascript:startVideo();");
    }

    public void resumeVideo() {
        evaluateJs("javascript:resumeVideo();");
    }

    public void pauseVideo() {
        evaluateJs("javascript:pauseVideo();");
    }

    public void setPlaybackRate(double value) {
        // The double is joined into the script as text, so 1.5 yields setPlaybackRate(1.5);.
        evaluateJs("javascript:setPlaybackRate(" + value + ");");
    }

    /**
     * Runs the script by loading a javascript: URL into the ad WebView, and does nothing when the
     * current content view has no such view, for example before SetViewEvent has set the layout.
     */
    private void evaluateJs(String script) {
        WebView webView = findViewById(R.id.webview);
        if (webView == null) {
            return;
        }
        webView.loadUrl(script);
    }

    @Override
    public void onClose() {
        // Three cases: after completion it closes; before any countdown it asks first; while a
        // countdown runs the request is ignored.
        if (closeRequested) {
            closeAd();
        } else if (countdownTimer == null) {
            // The video is paused while the dialog is open; the positive button and cancelling
            // both resume it, and the negative button goes to continueCountdown.
            AlertDialog.Builder builder = new AlertDialog.Builder(RewardedAdActivity.this);
            builder.setTitle("Закрыть видео");
            builder.setMessage("Вы уверены? Вознаграждение \nбудет отменено.");
            builder.setPositiveButton("Продолжить",
                    (dialog, which) -> {
                        dialog.dismiss();
                        resumeVideo();
                    });
            builder.setNegativeButton("Закрыть", this::continueCountdown);
            builder.setOnCancelListener(dialog -> resumeVideo());
            pauseVideo();
            builder.show();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adResponse == null) {
            return;
        }
        // The layout is rebuilt with the current density, because a rotation can change the screen
        // size.
        var density = getResources().getDisplayMetrics().density;
        layoutContent(adResponse, density);
    }

    public void closeAd() {
        // The timer is null when no countdown was ever started.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The CloseEvent tells listeners for this ad id that the ad has ended before the activity
        // finishes.
        EventBus.getDefault().post(new CloseEvent(getAdId()));
        finish();
    }

    @Override
    public AdWebViewClient createWebViewClient() {
        return new RewardedWebViewClient(this);
    }

    public AdWebViewClient createCompanionClient() {
        return new CompanionWebViewClient(this);
    }


    @Subscribe
    public void onFinishEvent(CompleteEvent event) {
        // Every handler checks the ad id, because all ad instances share the same default bus.
        if (event.adId.equals(getAdId())) {
            hideControls();
            showCompanionAd();
        }
    }

    public void hideControls() {
        if (findViewById(R.id.sound_layout).getVisibility() != GONE) {
            findViewById(R.id.sound_layout).setVisibility(GONE);
        }
        if (findViewById(R.id.progress_layout).getVisibility() != GONE) {
            findViewById(R.id.progress_layout).setVisibility(GONE);
        }
    }

    // Shows the companion view once; without companion markup the ad closes instead.
    private void showCompanionAd() {
        if (closeRequested)
            return;
        closeRequested = true;
        // The flag is set before this check, so an ad without a companion still counts as
        // completed when it closes.
        if (adResponse.getCompanion() == null) {
            closeAd();
            return;
        }
        findViewById(R.id.companion).setVisibility(VISIBLE);
        findViewById(R.id.webview).setVisibility(GONE);
        EventBus.getDefault().post(new CompanionViewEvent(getAdId(), adResponse.getCompanionTrackerView()));
    }

    @Subscribe
    public void onSetViewEvent(SetViewEvent event) {
        if (event.adId.equals(getAdId())) {
            setContentView(event.view);
            setAdConfig(event.adConfig);

            // Entry 0 is taken as the ad response; when it is null the layout, close button and
            // close timer below are skipped.
            adResponse = event.placements.get(0);
            var density = getResources().getDisplayMetrics().density;

            // The spinner and the progress row stay hidden until ProgressEvents arrive.
            setProgressBarVisibility(GONE);
            setupInformer();

            var companion = ((WebView) findViewById(R.id.companion));
            companion.setWebViewClient(createCompanionClient());
            companion.setVisibility(GONE);

            var webView = ((WebView) findViewById(R.id.webview));
            webView.setWebViewClient(createWebViewClient());
            findViewById(R.id.progress_layout).setVisibility(GONE);

            if (adResponse != null) {
                layoutContent(adResponse, density);
                setAdvertiser(adResponse.getAdvertiser());
                setupCloseButton(adResponse, density);

                startCloseTimer(adResponse.getCloseTimeout());
            }
            findViewById(R.id.sound_button).setOnClickListener(this::toggleSound);
            // Playback starts even when no ad response was supplied.
            startVideo();
        }
    }

    @Subscribe
    public void onShowFailEvent(CloseRequestEvent event) {
        if (event.adId.equals(getAdId())) {
            closeAd();
        }
    }

    @Subscribe
    public void onProgressEvent(ProgressEvent event) {
        if (event.adId.equals(getAdId())) {
            var progressContainer = (ConstraintLayout) findViewById(R.id.progress_layout);
            if (progressContainer.getVisibility() != VISIBLE) {
                progressContainer.setVisibility(VISIBLE);
            }
            // The remaining whole seconds, for example total 30 and elapsed 12 give 18; at zero or
            // below the controls are hidden.
            var value = (int) (event.total - event.elapsed);
            var progressBar = (TextView) findViewById(R.id.progress_text);
            var text = MessageFormat.format("Осталось {0} секунд", value);
            if (progressBar.getText() != text) {
                progressBar.setText(text);
                if (value <= 0) {
                    hideControls();
                }
            }
        }
    }

    private void toggleSound(View view) {
        // Flips between full volume and mute: 1 becomes 0 and 0 becomes 1, while a start value
        // such as 0.3 becomes 0.7.
        applyVolume(1 - volume);
    }

    private void applyVolume(float value) {
        var soundButton = (Button) findViewById(R.id.sound_button);
        volume = value;
        evaluateJs("javascript:setVolume(" + volume + ");");
        // Volumes above 0.1 show the sound-on icon, and anything quieter shows the sound-off icon.
        soundButton.setBackground(ContextCompat.getDrawable(this, (volume > 0.1f) ?
                R.drawable.ic_action_sound_on : R.drawable.ic_action_sound_off));
    }


    private void continueCountdown(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With a positive duration, playback resumes at the ad's initial volume and a
        // RewardedCountDownTimer is started, which also stops onClose from showing the dialog
        // again; otherwise the ad closes.
        if (adResponse != null && adResponse.getDuration() > 0) {
            setProgressBarVisibility(VISIBLE);
            resumeVideo();
            applyVolume(adResponse.getInitialVolume());
            countdownTimer = new RewardedCountDownTimer(this, 100, adResponse.getDuration());
            countdownTimer.start();
        } else {
            closeAd();
        }
    }
}
