package dortanex.tech.adnetwork;

import android.app.Activity;

/**
 * Wraps one ad network behind a common contract. Interstitial and rewarded calls share
 * AdapterParameters but take format-specific listeners. Banner calls take BannerAdapterParameters,
 * and each format has its own destroy method.
 */
public interface NetworkAdapter {
    /**
     * Метод, возвращающий версию адаптера
     *
     * @return Версию адаптера
     */
    String getAdapterVersion();

    /**
     * Метод, возвращающий версию SDK рекламной сети
     *
     * @return Версию SDK рекламной сети
     */
    String getSdkVersion();

    /**
     * Метод, который возвращает короткое наименование площадки
     *
     * @return Краткое имя
     */
    String getShortName();

    /**
     * Метод инициализации адаптера
     *
     * @param activity   Активность приложения, в которой инициализируется адаптер
     * @param parameters Параметры инициализации
     * @param listener   Коллбэк инициализации
     */
    void initialize(Activity activity, AdapterInitializationParameters parameters, AdapterInitializationListener listener);

    boolean isInitialized();

    /**
     * Load and show for a format take the same parameter and listener types, so one listener
     * instance can serve both calls.
     */
    void loadInterstitial(Activity activity, AdapterParameters parameters, InterstitialAdapterListener listener);

    void loadRewarded(Activity activity, AdapterParameters parameters, RewardedAdapterListener listener);

    void showInterstitial(Activity activity, AdapterParameters parameters, InterstitialAdapterListener listener);

    void showRewarded(Activity activity, AdapterParameters parameters, RewardedAdapterListener listener);

    void loadBanner(Activity activity, BannerAdapterParameters parameters, BannerAdapterListener listener);

    void showBanner(Activity activity, BannerAdapterParameters parameters, BannerAdapterListener listener);

    void setAnalyticTracker(AnalyticTracker analyticTracker);

    void destroyInterstitial();

    void destroyRewarded();

    void destroyBanner();
}
