package dortanex.tech.core.mediation;

import java.util.HashMap;

import adnetwork.AdapterConfig;
import adnetwork.BannerConfig;

public final class MediationAdapterConfig implements AdapterConfig {

    final BannerMediationAdapter listener;
    final String adapterClassName;

    /**
     * Конфигурация для медиационного адаптера
     * @param listener - баннерный адаптер медиации
     * @param adapterClassName - имя класса адаптера
     */
    public MediationAdapterConfig(final BannerMediationAdapter listener, final String adapterClassName) {
        this.listener = listener;
        this.adapterClassName = adapterClassName;
    }

    @Override
    public BannerConfig getBannerConfig() {
        // This is always null, because resolveConfig returns null for any banner.
        return BannerMediationAdapter.resolveConfig(listener);
    }

    @Override
    public HashMap<String, Object> getServerParameters() {
        // Only the DortanexAdapter gets the banner adapter's server parameters; contains() also
        // matches any name that holds this class name.
        if (adapterClassName.contains("dortanex.tech.adapters.dortanex.DortanexAdapter")) {
            return listener.serverParameters();
        }

        return new HashMap<>(); // return empty map for other adapters
    }

    @Override
    public boolean hasUserConsent() {
        return listener.isUserConsentGiven();
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public String getThirdPartyAdPlacementId() {
        return null;
    }
}
