/*
 * Callbacks for one interstitial's life: loaded or load failed, shown or show failed, then closed.
 * Each callback gets the placement's AdPayload, and a failure also gets its AdException.
 */
package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

/** Hears the SDK's interstitials. */
public interface InterstitialListener {
    void onInterstitialLoaded(AdPayload payload);

    void onInterstitialLoadFail(AdPayload payload, AdException error);

    void onInterstitialShown(AdPayload payload);

    void onInterstitialShowFailed(AdPayload payload, AdException error);

    void onInterstitialClosed(AdPayload payload);
}
