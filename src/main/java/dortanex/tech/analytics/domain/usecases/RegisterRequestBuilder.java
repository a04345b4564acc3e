package dortanex.tech.analytics.domain.usecases;

import d6.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import dortanex.tech.unfiled.MediationInfo;

import v5.C_2;

public final class RegisterRequestBuilder {

	final RequestFactory requestFactory;

	public RegisterRequestBuilder(final RequestFactory requestFactory) {
		this.requestFactory = requestFactory;
	}

	public C_2 buildRegister(
			final String unitID,
			final String placementID,
			final String path,
			final MediationInfo mediationInfo) {

		// The request is still built without a body if the JSON cannot be filled.
		JSONObject body;
		try {
			body = new JSONObject();
			// The unit id goes under "id" and the placement id under "unitID".
			body.put("id", unitID);
			body.put("unitID", placementID);
			// mediationInfo must be non-null. A null value throws NullPointerException, which this
			// catch block does not handle.
			body.put("price", mediationInfo.price);
			body.put("cur", mediationInfo.currency);
			body.put("addUnitID", mediationInfo.placementID);
			body.put("networkName", mediationInfo.networkName);
		} catch (JSONException e) {
			body = null;
		}

		return h6.RequestFactory.createRequest(path, body);
	}

}
