/*
 * Accepts each interstitial event (load failure, show failure, close, load and show) and does
 * nothing with it, because every method body is empty and the payloads and errors passed in are
 * ignored.
 */
package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

public final class InterstitialAdListener implements InterstitialListener {

    @Override
    public void onInterstitialLoadFail(final AdPayload payload, final AdException error) {
    }

    @Override
    public void onInterstitialShowFailed(final AdPayload payload, final AdException error) {

    }

    @Override
    public void onInterstitialClosed(final AdPayload payload) {
    }

    @Override
    public void onInterstitialLoaded(final AdPayload payload) {
    }

    @Override
    public void onInterstitialShown(final AdPayload payload) {
    }
}
