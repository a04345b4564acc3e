/*
 * Builds a POST-style body of the form {"requestID": id} and hands it, with the path, to
 * DefaultRequestBuilder.createRequest.
 */
package dortanex.tech.analytics.domain.usecases;

import org.json.JSONException;
import org.json.JSONObject;

import contract.RequestBuilder;
import helpers.DefaultRequestBuilder;
import okhttp3.Request;

/** A click's or a view's tracking request, for the ad's request id. */
public final class BuildTrackingRequest {
    final RequestBuilder helper;

    public BuildTrackingRequest(RequestBuilder helper) {
        this.helper = helper;
    }

    public Request build(String requestId, String path) {
        JSONObject body;
        try {
            // org.json drops a key put with a null value, so a null requestId gives an empty
            // object.
            body = new JSONObject().put("requestID", requestId);
        } catch (JSONException e) {
            // If building the JSON fails, the request is still created, with a null body.
            body = null;
        }
        return DefaultRequestBuilder.createRequest(path, body);
    }
}
