/*
 * Counts a URL that the base AdWebViewClient takes over as a companion click. It posts a
 * CompanionClickEvent with the companion click tracker on the default EventBus, then opens the URL
 * with an ACTION_VIEW intent.
 */
package dortanex.tech.dsp.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import common.AdWebViewClient;

/** The rewarded ad's companion page: a link it opens is a click on the companion. */
public final class CompanionWebViewClient extends AdWebViewClient {
    final RewardedAdActivity activity;

    public CompanionWebViewClient(RewardedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            EventBus.getDefault().post(new CompanionClickEvent(activity.getAdId(),
                    RewardedAdActivity.getAdResponse(activity).getCompanionTrackerClick()));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // Returning false lets the WebView load the URL itself, and no click is posted.
        return false;
    }
}
