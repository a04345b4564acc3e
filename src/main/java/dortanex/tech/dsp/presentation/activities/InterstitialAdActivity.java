/*
 * Interstitial ad screen driven by EventBus. In onCreate it registers, then posts a CreatedEvent
 * with its ad id and waits for a SetViewEvent carrying placements and web views keyed by page
 * index. From that event it builds a pager that does not respond to swipes, plus the informer and
 * close button, and starts both timers from the placement at key 0. onPageLeft reports the current
 * page as a ViewEvent, and onPageRight reports it as a ClickEvent. Closing either posts a
 * CloseEvent and finishes, or first runs a progress countdown when the placement's progress
 * duration is positive.
 */
package dortanex.tech.dsp.presentation.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import dortanex.tech.dsp.model.AdResponse;
import common.AdTimer;
import common.AdWebViewClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.PagerAdapter;

public class InterstitialAdActivity extends FullscreenAdActivity {
    /**
     * When true, startAutoClose posts a ViewEvent for the current page before starting its timer.
     */
    private boolean autoClose = true;
    /**
     * Keyed by page index. onSetViewEvent replaces it with the event's own map, so the sender and
     * this screen share one map.
     */
    private HashMap<Integer, AdResponse> placements = new HashMap<>();
    /**
     * A non-null value means a close countdown has started, and onClose then ignores further
     * requests.
     */
    private AdTimer progressTimer;
    private AdTimer timer;
    private ViewPager2 viewPager;
    private HashMap<Integer, WebView> webViews = new HashMap<>();
    private void setupPager() {
        this.viewPager = findViewById(R.id.baraban);
        // The adapter receives the webViews map as it is at this call, so webViews must be
        // assigned first, as onSetViewEvent does.
        PagerAdapter pagerAdapter = new PagerAdapter(this.webViews, createWebViewClient());
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setClipToPadding(false);
        // Keeps up to 3 pages on each side of the current one alive. Input is disabled, so pages
        // change only from code.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setUserInputEnabled(false);
    }

    public static HashMap getPlacements(InterstitialAdActivity interstitialAdActivity) {
        return interstitialAdActivity.placements;
    }

    public static ViewPager2 getViewPager(InterstitialAdActivity interstitialAdActivity) {
        return interstitialAdActivity.viewPager;
    }

    public static boolean isAutoClose(InterstitialAdActivity interstitialAdActivity) {
        return interstitialAdActivity.autoClose;
    }

    public void onPageLeft() {
        // Looks up the placement for the pager's current index. If none exists, nothing is posted.
        final AdResponse placement = this.placements.get(this.viewPager.getCurrentItem());
        if (placement == null) {
            return;
        }
        EventBus.getDefault().post(new ViewEvent(getAdId(), placement));
    }

    public void onPageRight() {
        final AdResponse placement = this.placements.get(this.viewPager.getCurrentItem());
        if (placement == null) {
            return;
        }
        EventBus.getDefault().post(new ClickEvent(getAdId(), placement));
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Redoes the content layout from the key 0 placement. Before any SetViewEvent the map is
        // empty and this returns.
        AdResponse placement = this.placements.get(0);
        if (placement == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        layoutContent(placement, density);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Registering before posting CreatedEvent means a SetViewEvent sent in response, even
        // synchronously on this thread, is not missed.
        EventBus.getDefault().register(this);

        EventBus.getDefault().post(new CreatedEvent(getAdId()));

    }

    @Override
    public void onDestroy() {
        // Unregistering keeps the bus from delivering to, or holding, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.timer != null) {
            this.timer.pause();
        }
        if (this.progressTimer != null) {
            this.progressTimer.pause();
        }
    }

    @Subscribe
    public void onSetViewEvent(SetViewEvent event) {
        if (!event.adId.equals(getAdId())) {
            return;
        }
        // Must come before every findViewById below, because those views exist only in this
        // layout.
        setContentView(R.layout.activity_interstitial_ad);
        setAdConfig(event.adConfig);
        this.placements = event.placements;
        this.webViews = event.webViews;
        float density = getResources().getDisplayMetrics().density;
        final WebView webView = findViewById(R.id.webview);
        // The layout's own web view stays hidden, and pages are shown through the pager instead.
        webView.setVisibility(View.GONE);
        setProgressBarVisibility(View.GONE);

        setupPager();
        setupInformer();
        // Without a placement at key 0, neither the close button nor any timer is set up, so only
        // a back press reaches onClose.
        AdResponse p = this.placements.get(0);
        if (p == null) {
            return;
        }
        layoutContent(p, density);
        setAdvertiser(p.getAdvertiser());
        setupCloseButton(p, density);
        startCloseTimer(p.getCloseTimeout());
        startAutoClose(p.getAutoCloseTimeout());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.timer != null) {
            this.timer.resume();
        }
        if (this.progressTimer != null) {
            this.progressTimer.resume();
        }
    }

    private void startAutoClose(long autoCloseTimeout) {
        if (autoClose) {
            this.onPageLeft();
        }
        // An empty placement map starts no timer.
        if (this.placements.size() < 1) {
            return;
        }


        // Interval 100 and the placement's auto-close timeout. The timer is kept so onPause and
        // onResume can pause and resume it.
        this.timer = new PageAdvanceTimer(this,100L,autoCloseTimeout,true);
        this.timer.start();
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    @Override
    public void onClose() {
        AdResponse p = this.placements.get(0);
        // With no placement or a non-positive progress duration, the screen closes at once.
        if ((p == null) || (p.getProgressDuration() <= 0L)) {
            EventBus.getDefault().post(new CloseEvent(getAdId()));

            finish();
            return;
        }
        // A close request while the countdown runs is ignored, so only one progress timer exists.
        if(progressTimer != null){
            return;
        }
        setProgressBarVisibility(View.VISIBLE);
        this.progressTimer = new ProgressCountdownTimer(this, 100L, p.getProgressDuration(), p);
        this.progressTimer.start();
    }

    @Override
    public AdWebViewClient createWebViewClient(){
        return new InterstitialWebViewClient(this);
    }

}
