/*
 * Contract for turning an AdRequest into a JSON body and an OkHttp response into an AdResponse;
 * either result may be null.
 */
package dortanex.tech.dsp.domain.repositories;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import dortanex.tech.dsp.model.AdRequest;
import dortanex.tech.dsp.model.AdResponse;

import okhttp3.Response;

public interface RequestRepository {
    @Nullable
    JSONObject createRequest(AdRequest adRequest);

    @Nullable
    AdResponse createResponse(Response httpResponse);
}
