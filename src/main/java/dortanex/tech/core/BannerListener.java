package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

/**
 * Every callback here does nothing, so banner events sent to this listener have no effect.
 */
public final class BannerListener implements BannerAdListener {


    @Override
    public void onBannerShown(AdPayload payload) {

    }

    @Override
    public void onBannerLoaded(AdPayload input) {

    }

    @Override
    public void onBannerLoadFailed(AdPayload listener, AdException input) {

    }

    @Override
    public void onBannerShowFailed(AdPayload input, AdException response) {
    }

    @Override
    public void onBannerImpression(AdPayload listener) {
    }
  
}
