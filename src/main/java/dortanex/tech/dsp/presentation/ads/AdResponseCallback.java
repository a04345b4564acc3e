package dortanex.tech.dsp.presentation.ads;

import common.Callback;

public final class AdResponseCallback extends Callback {
    final AdContext loader;

    public AdResponseCallback(AdContext loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(Object value) {
        handleResponse((String) value);
    }

    /**
     * Ends the chain: with the view, the advertising id and, where consent allows, the location
     * in place, the ad is requested.
     */
    public void handleResponse(String value) {
        loader.ad.fetchAd(loader.activity);
    }
}
