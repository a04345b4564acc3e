package dortanex.tech.core.mediation;

import java.util.HashMap;

import dortanex.tech.adnetwork.BannerAdapterParameters;
import dortanex.tech.adnetwork.BannerConfig;

public final class MediationAdapterConfig implements BannerAdapterParameters {

    final BaseMediationAdapter mediationAdapter;
    final String adapterClassName;

    /**
     * Конфигурация для медиационного адаптера
     * @param mediationAdapter - адаптер медиации
     * @param adapterClassName - имя класса адаптера
     */
    public MediationAdapterConfig(final BaseMediationAdapter mediationAdapter, final String adapterClassName) {
        this.mediationAdapter = mediationAdapter;
        this.adapterClassName = adapterClassName;
    }

    @Override
    public BannerConfig getBannerConfig() {
        // Only a banner has a size.
        return mediationAdapter instanceof BannerMediationAdapter
                ? BannerMediationAdapter.resolveConfig((BannerMediationAdapter) mediationAdapter) : null;
    }

    @Override
    public HashMap<String, Object> getServerParameters() {
        // Only the DortanexAdapter gets the mediation adapter's server parameters; contains() also
        // matches any name that holds this class name.
        if (adapterClassName.contains("dortanex.tech.adapters.dortanex.DortanexAdapter")) {
            return mediationAdapter.serverParameters();
        }

        return new HashMap<>(); // return empty map for other adapters
    }

    @Override
    public boolean hasUserConsent() {
        return mediationAdapter.isUserConsentGiven();
    }

    @Override
    public String getAdUnitId() {
        return mediationAdapter.getPlacementId();
    }

    @Override
    public String getThirdPartyAdPlacementId() {
        return null;
    }
}
