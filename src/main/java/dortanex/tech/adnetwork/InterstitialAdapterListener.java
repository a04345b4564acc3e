/*
 * A network adapter calls these on an interstitial's load, show, click and close. Success events
 * carry MediationInfo, and failures carry an AdException.
 */
package dortanex.tech.adnetwork;

/** Hears a network adapter's interstitial. */
public interface InterstitialAdapterListener {
    void onAdLoaded(MediationInfo info);

    void onAdLoadFailed(AdException exception);

    void onAdShown(MediationInfo info);

    void onAdShowFailed(AdException exception);

    void onClicked(MediationInfo info);

    void onAdClosed();
}
