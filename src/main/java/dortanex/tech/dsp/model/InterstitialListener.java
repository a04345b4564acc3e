package dortanex.tech.dsp.model;

/** Hears an interstitial of this SDK. */
public interface InterstitialListener extends FullscreenAdListener {
}
