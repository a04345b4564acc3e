/*
 * Builds the mediation register request: a JSON body with the unit and placement ids plus the
 * network's price, currency, placement and name, passed with the path to
 * DefaultRequestBuilder.createRequest.
 */
package dortanex.tech.analytics.domain.usecases;

import helpers.DefaultRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import dortanex.tech.adnetwork.MediationInfo;

import okhttp3.Request;

public final class RegisterRequestBuilder {

	final DefaultRequestBuilder requestFactory;

	public RegisterRequestBuilder(final DefaultRequestBuilder requestFactory) {
		this.requestFactory = requestFactory;
	}

	public Request buildRegister(
			final String unitID,
			final String placementID,
			final String path,
			final MediationInfo mediationInfo) {

		// The request is still built without a body if the JSON cannot be filled.
		JSONObject body;
		try {
			body = new JSONObject();
			// The unit id goes under the key id and the placement id under unitID.
			body.put("id", unitID);
			body.put("unitID", placementID);
			// A null mediationInfo throws here, since only JSONException is caught below.
			body.put("price", mediationInfo.price);
			body.put("cur", mediationInfo.currency);
			body.put("addUnitID", mediationInfo.placementID);
			body.put("networkName", mediationInfo.networkName);
		} catch (JSONException e) {
			body = null;
		}

		return DefaultRequestBuilder.createRequest(path, body);
	}

}
