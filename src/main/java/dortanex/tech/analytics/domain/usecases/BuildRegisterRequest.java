/*
 * Builds the registration request for an ad unit, sending the unit id, the publisher id and the
 * host's package name to the given path.
 */
package dortanex.tech.analytics.domain.usecases;

import contract.RequestBuilder;

import okhttp3.Request;

import helpers.DefaultRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;

/**
 * A use-case class for the registration request.
 */
public final class BuildRegisterRequest {

    final RequestBuilder factory;

    public BuildRegisterRequest(RequestBuilder holder) {
        this.factory = holder;
    }

    public Request buildRegisterRequest(String unitId, String publisherId, String path, Activity activity) {
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("id", unitId);
            deviceInfo.put("unitID", publisherId);
            // The activity must be non-null: only JSONException is caught, so a null activity
            // throws out of the method.
            deviceInfo.put("bundle", activity.getPackageName());
            return DefaultRequestBuilder.createRequest(path, deviceInfo);
        } catch (JSONException e) {
            // On a JSON error the request is still built, with a null payload.
            return DefaultRequestBuilder.createRequest(path, null);
        }
    }
}
