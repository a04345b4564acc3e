/*
 * The SDK calls these on a banner's load, show and impression. Each call names the ad by its
 * AdPayload, and failures add an AdException.
 */
package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

/** Hears the SDK's banners. */
public interface BannerAdListener {
    void onBannerLoaded(AdPayload payload);

    void onBannerLoadFailed(AdPayload payload, AdException error);

    void onBannerShown(AdPayload payload);

    void onBannerShowFailed(AdPayload payload, AdException error);

    void onBannerImpression(AdPayload payload);
}
