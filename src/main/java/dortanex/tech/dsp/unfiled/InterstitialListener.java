package dortanex.tech.dsp.unfiled;

/** Hears an interstitial of this SDK. */
public interface InterstitialListener extends UnfiledFullscreenAdListener {
}
