package dortanex.tech.core;

import dortanex.tech.unfiled.AdException;

/**
 * No-op AdListener for places that need a listener but ignore every ad event.
 */
public final class EmptyAdListener implements AdListener {
    @Override
    public void onAdStarted(AdPayload adPayload) {

    }

    @Override
    public void onAdFinished(AdPayload adPayload) {

    }

    @Override
    public void onAdStartFailed(AdPayload adPayload, AdException exception) {

    }

    @Override
    public void onAdFinishFailed(AdPayload adPayload, AdException exception) {

    }

    @Override
    public void onAdClicked(AdPayload adPayload) {

    }
}
