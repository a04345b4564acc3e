package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

/**
 * Implements every AdListener callback as a no-op, so it can be passed where a listener is
 * required and all events are simply ignored.
 */
public final class EmptyAdListener implements AdListener {
    @Override
    public void onAdLoaded(AdPayload adPayload) {

    }

    @Override
    public void onAdShown(AdPayload adPayload) {

    }

    /**
     * Load failures are discarded; the exception is neither logged nor rethrown.
     */
    @Override
    public void onAdLoadFailed(AdPayload adPayload, AdException exception) {

    }

    @Override
    public void onAdShowFailed(AdPayload adPayload, AdException exception) {

    }

    @Override
    public void onAdClosed(AdPayload adPayload) {

    }
}
