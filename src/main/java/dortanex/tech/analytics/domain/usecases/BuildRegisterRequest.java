package dortanex.tech.analytics.domain.usecases;

import contract.RequestBuilder;

import d5.G_2;

import helpers.DefaultRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import host.AdHost;

/**
 * A use-case class for the registration request.
 */
public final class BuildRegisterRequest {

    final RequestBuilder factory;

    public BuildRegisterRequest(RequestBuilder holder) {
        this.factory = holder;
    }

    /**
     * Note the key mapping: unitId goes under "id" and publisherId goes under "unitID".
     */
    public G_2 buildRegisterRequest(String unitId, String publisherId, String path, AdHost activity) {
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("id", unitId);
            deviceInfo.put("unitID", publisherId);
        } catch (JSONException e) {
            DefaultRequestBuilder.createRequest(path, null);
            throw null;
        }
        throw null;
    }
}
