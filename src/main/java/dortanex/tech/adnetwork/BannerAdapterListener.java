package dortanex.tech.adnetwork;

/** Hears a network adapter's banner. */
public interface BannerAdapterListener {
    void onAdLoadFailed(AdException exception);

    void onAdShowFailed(AdException exception);
}
