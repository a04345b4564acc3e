package dortanex.tech.adnetwork;

/** The parameters of a banner: those of every ad and the banner's size. */
public interface BannerAdapterParameters extends AdapterParameters {
    BannerConfig getBannerConfig();
}
