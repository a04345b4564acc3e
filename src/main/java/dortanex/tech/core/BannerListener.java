/*
 * Implements every banner event with an empty body, so loads, shows, failures and impressions that
 * reach this listener are accepted and then dropped without any effect.
 */
package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

public final class BannerListener implements BannerAdListener {


    @Override
    public void onBannerShown(AdPayload payload) {

    }

    @Override
    public void onBannerLoaded(AdPayload payload) {

    }

    @Override
    public void onBannerLoadFailed(AdPayload payload, AdException error) {

    }

    @Override
    public void onBannerShowFailed(AdPayload payload, AdException error) {
    }

    @Override
    public void onBannerImpression(AdPayload payload) {
    }
  
}
