/*
 * Base screen for fullscreen ads. On creation it reads the ad id from the intent and enables
 * WebView debugging in debuggable builds. It also routes back presses to onClose. Content arrives
 * through onSetViewEvent, which checks the ad id. Subclasses then use the helpers to size the
 * content and close button, fill in the informer and advertiser label, and start the close timer.
 * All sizes are given in dp and multiplied by the screen density. onClose and createWebViewClient
 * are hooks for subclasses. The base versions do nothing and return null.
 */
package dortanex.tech.dsp.presentation.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import dortanex.tech.dsp.model.AdResponse;
import common.AdTimer;
import common.AdWebViewClient;


import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.AnimationComponent;
import dortanex.tech.dsp.model.AdConfig;

/**
 * Base fullscreen ad screen. It keeps the close timer running only while the activity is resumed.
 */
public class FullscreenAdActivity extends AppCompatActivity {
    /**
     * Set only through setAdConfig. setupInformer and openPublisherUrl read it, so they must run
     * after it is set.
     */
    private AdConfig adConfig;
    /**
     * Taken from the intent and compared with each event's id, so only events for this ad change
     * this screen.
     */
    private String adId;
    /**
     * Stays null until startCloseTimer runs with a positive timeout, which is why onPause and
     * onResume check it.
     */
    private AdTimer countDownTimer;
    /**
     * Created only when setupInformer finds a non-empty cabinet name.
     */
    protected AnimationComponent informerAnimationComponent;
    public AdConfig getAdConfig() {
        return this.adConfig;
    }

    public String getAdId() {
        return this.adId;
    }

    private static void invokeInformerAction(AnimationComponent informer, View view) {
        informer.animate();
    }

    /**
     * Hook for subclasses. Here it does nothing, so back presses and the close button have no
     * effect unless a subclass overrides it.
     */
    public void onClose() {
    }

	/**
	 * Static route for the informer text's click listener, leading to the private
	 * openPublisherUrl.
	 */
	public static void onAdvertiserClick(FullscreenAdActivity activity, View view) {
        activity.openPublisherUrl(view);
    }

    public static void onInformerClick(AnimationComponent informer, View view) {
        invokeInformerAction(informer, view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Null when the extra is absent. Event ids are compared with equals, so no event would
        // then match this screen.
        this.adId = getIntent().getStringExtra("ID");
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The callback is created enabled, so it takes every back press. The activity ends only if
        // onClose finishes it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onClose();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.countDownTimer != null) {
            this.countDownTimer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes on onResume, so it pairs with the pause in onPause.
        if (this.countDownTimer != null) {
            this.countDownTimer.resume();
        }
    }

    /** Shows the close button, or hides it. */
    public void setCloseButtonVisible(boolean visible) {
        // GONE removes the layout from the layout pass instead of leaving an empty gap.
        findViewById(R.id.close_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The ad hands its screen the content: its view and its config. */
    public void onSetViewEvent(SetViewEvent event) {
        // event.adId must be non-null, because equals is called on it.
        if (event.adId.equals(getAdId())) {
            setContentView(event.view);
            setAdConfig(event.adConfig);
        }
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setViewHeight(View view, int dp,float density) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast truncates, so 50 dp at density 2.75 becomes 137.5 and then 137 px.
        layoutParams.height = (int) (dp*density);
        view.setLayoutParams(layoutParams);
    }

    public void setViewWidth(View view, int dp,float density) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (dp*density);
        view.setLayoutParams(layoutParams);
    }

    public void setViewSize(View view, int dp,float density) {
        // Applies the same dp to both sides, giving a square.
        setViewWidth(view,dp,density);
        setViewHeight(view,dp,density);
    }


    public void setAdvertiser(String advertiser) {
        ConstraintLayout advertiserContainer = findViewById(R.id.advertiser_container);
        TextView advertiserView = findViewById(R.id.advertiser);
        // The advertiser must be non-null. An empty string hides the whole container. A non-empty
        // one only sets the text and leaves the container's visibility as it was.
        if (advertiser.isEmpty()) {
            advertiserContainer.setVisibility(View.GONE);
            return;
        }
        advertiserView.setText(advertiser);
    }

    private void closeOnClick(View view) {
        onClose();
    }

    private void openPublisherUrl(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adConfig.publisherUrl)));
    }

    public void layoutContent(AdResponse placement, float density) {
        ConstraintLayout contentContainer = findViewById(R.id.content_container);
        ConstraintLayout calcContainer = findViewById(R.id.calc_container);
        // If either banner side is 0, the content is sized only by the scaled margin. Otherwise
        // fixed dp width and height are applied after the next layout pass.
        if ((placement.getBannerWidth() == 0) || (placement.getBannerHeight() == 0)) {
            setMarginScaled(calcContainer,placement.getMargin(),density);
        } else {
            calcContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so it runs once. Otherwise it would fire again on
                            // every layout, including the one its own size change causes.
                            calcContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setViewWidth(contentContainer, placement.getBannerWidth(), density);
                            setViewHeight(contentContainer, placement.getBannerHeight(), density);
                        }
                    });
        }
    }

    public void setupCloseButton(AdResponse placement, float density) {
        // The button is 60% of its container. A size of 40 gives 24 dp, and 35 gives 21.0, cast to
        // 21.
        setViewSize(findViewById(R.id.close_container), placement.getCloseButtonSize(),density);
        setViewSize(findViewById(R.id.close_button), (int) (placement.getCloseButtonSize()*0.6),density);
    }

    public static void setMarginScaled(View view, int dp, float density){
        // Views whose layout params carry no margins are left unchanged.
        if(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams childLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int margin = (int) (dp*density);
            childLayoutParams.setMargins(margin,margin,margin,margin);
            view.requestLayout();
        }
    }

    public void setProgressBarVisibility(int visibility) {
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(visibility);
    }

    public void setupInformer() {
        // Requires adConfig to be set. A null or empty cabinet name hides the informer layout.
        String cabinetName = adConfig.cabinetName;
        if ((cabinetName == null) || (cabinetName.isEmpty())) {
            findViewById(R.id.informer_layout).setVisibility(View.GONE);
        } else {

            TextView informerText = findViewById(R.id.infromer_text);
            informerText.setText("Ad by " + cabinetName);
            // The text starts invisible. Clicking the informer button runs the animation component
            // built on this text.
            informerText.setVisibility(View.INVISIBLE);
            informerText.setOnClickListener(
                    view -> onAdvertiserClick(this, view));
            Button informerButton = findViewById(R.id.informer_button);

            informerAnimationComponent = new AnimationComponent(informerText,this,false);
            informerButton.setOnClickListener(view -> onInformerClick(informerAnimationComponent, view));
        }
    }

    public void startCloseTimer(long closeTimeout) {
        ConstraintLayout closeLayout = findViewById(R.id.close_layout);
        Button closeButton = findViewById(R.id.close_button);

        // With a positive timeout, the close layout is hidden and a timer with interval 100 runs.
        // Only when it finishes is the layout shown and the button wired. With zero or a negative
        // timeout, the button is wired at once and the layout's visibility is not touched.
        if (closeTimeout > 0L) {
            closeLayout.setVisibility(View.GONE);
            // Stored so onPause and onResume can pause and resume it.
            this.countDownTimer = new AdTimer(100L, closeTimeout) {
                @Override
                public void onFinish() {
                    closeLayout.setVisibility(View.VISIBLE);
                    // Inside the anonymous timer, plain this would be the timer, so the outer
                    // activity is named explicitly.
                    closeButton.setOnClickListener(view -> onCloseButtonClick(FullscreenAdActivity.this, view));
                }
            };

            this.countDownTimer.start();
        } else {
            closeButton.setOnClickListener(view -> onCloseButtonClick(this, view));
        }
    }

    public void setProgressBarProgress(int progress) {
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        progressBar.setProgress(progress);
    }

    public AdWebViewClient createWebViewClient() {
        // Base screens return null. Subclasses supply the client used for their pages.
        return null;
    }

    /**
     * Static route the close button's listeners use to reach the private closeOnClick, which calls
     * onClose.
     */
    public static void onCloseButtonClick(FullscreenAdActivity activity, View view) {
        activity.closeOnClick(view);
    }
}
