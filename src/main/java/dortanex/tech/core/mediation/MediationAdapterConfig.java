package dortanex.tech.core.mediation;

import java.util.HashMap;

import dortanex.tech.adnetwork.BannerAdapterParameters;
import dortanex.tech.adnetwork.BannerConfig;

public final class MediationAdapterConfig implements BannerAdapterParameters {

    final BaseMediationAdapter listener;
    final String adapterClassName;

    /**
     * Конфигурация для медиационного адаптера
     * @param listener - адаптер медиации
     * @param adapterClassName - имя класса адаптера
     */
    public MediationAdapterConfig(final BaseMediationAdapter listener, final String adapterClassName) {
        this.listener = listener;
        this.adapterClassName = adapterClassName;
    }

    @Override
    public BannerConfig getBannerConfig() {
        // Only a banner has a size.
        return listener instanceof BannerMediationAdapter
                ? BannerMediationAdapter.resolveConfig((BannerMediationAdapter) listener) : null;
    }

    @Override
    public HashMap<String, Object> getServerParameters() {
        // Only the DortanexAdapter gets the mediation adapter's server parameters; contains() also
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
        return listener.getPlacementId();
    }

    @Override
    public String getThirdPartyAdPlacementId() {
        return null;
    }
}
