/*
 * Reuses the whole video-ad flow, with its asset player page and JavaScript bridge, and changes
 * only the activity launched, its layout and the type code 3. No-op callbacks come from the
 * UnfiledVideoAd constructor.
 */
package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;
import android.content.Intent;

import dortanex.tech.dsp.R;
import dortanex.tech.dsp.presentation.activities.RewardedAdActivity;
import dortanex.tech.dsp.model.UnfiledVideoCallbacks;

public class UnfiledRewardedAd extends UnfiledVideoAd {
    @Override
    public Intent getIntent(Activity activity) {
        return new Intent(activity, RewardedAdActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewarded_ad;
    }

    @Override
    public void setCallbacks(UnfiledVideoCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public int getType() {
        return 3;
    }

    public UnfiledRewardedAd(
        String uuid,
        String mediaSessionId
    ) {
        super(uuid, mediaSessionId);
    }
}
