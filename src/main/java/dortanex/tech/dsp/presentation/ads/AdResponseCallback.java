package dortanex.tech.dsp.presentation.ads;

import v5.ResultCallback;

public final class AdResponseCallback extends ResultCallback {
    final AdLoadRequest loader;

    public AdResponseCallback(AdLoadRequest loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(Object value) {
        handleResponse((String) value);
    }

    /**
     * Continues the load with the consent step, wrapping itself in LoadFailureCallback.
     */
    public void handleResponse(String value) {
        loader.ad.checkConsentThen(loader.activity, new LoadFailureCallback(this));
    }
}
