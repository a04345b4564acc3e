/*
 * Assembles the JSON body of an analytics event from the event model and the tracker's settings,
 * then turns it into an HTTP request through the shared request helper.
 */
package dortanex.tech.analytics.domain.usecases;

import contract.RequestBuilder;

import okhttp3.Request;

import helpers.DefaultRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import dortanex.tech.analytics.domain.models.EventRequest;

/**
 * A use-case class which builds the events request and returns it.
 */
public final class BuildEventRequest {

    final RequestBuilder helper;

    public BuildEventRequest(RequestBuilder holder) {
        this.helper = holder;
    }

    public Request buildEventRequest(EventRequest request, String publisherId, String bundleId, String logTag) {

        JSONObject json;

        try {
            String time = DefaultRequestBuilder.currentDateTime();

            json = new JSONObject();
            // A null logTag, or a null request when its fields are read, throws
            // NullPointerException; the catch turns that into a null body. The tag is lower-cased
            // here and for cabinetName, so "MyTag" becomes "mytag".
            json.put("event", DefaultRequestBuilder.createEvent(request, logTag.toLowerCase()));
            json.put("publisherID", publisherId);
            json.put("bundleID", bundleId);
            // A missing request id is sent as an empty string, since JSONObject.put with a null
            // value removes the key instead.
            json.put("requestID", request.requestID != null ? request.requestID : "");
            json.put("blockYabbiID", request.placementName);
            json.put("adFormat", request.adFormat);
            json.put("netName", request.networkName);
            json.put("cabinetName", logTag.toLowerCase());
            json.put("dateTime", time);
        } catch (JSONException | NullPointerException e) {
            json = null;
        }

        // Runs even when building failed, so a request is still created, with null passed as its
        // body.
        return DefaultRequestBuilder.createEventRequest(json);
    }
}
