package dortanex.tech.adnetwork;

import java.util.HashMap;

/** What a network adapter loads and shows an ad with. */
public interface AdapterParameters {
    HashMap<String, Object> getServerParameters();

    boolean hasUserConsent();

    String getAdUnitId();

    String getThirdPartyAdPlacementId();
}
