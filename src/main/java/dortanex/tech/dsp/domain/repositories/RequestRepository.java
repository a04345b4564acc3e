package dortanex.tech.dsp.domain.repositories;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import dortanex.tech.dsp.unfiled.AdRequest;
import dortanex.tech.dsp.unfiled.AdResponse;

import z4.L_2;

public interface RequestRepository {
    @Nullable
    JSONObject createRequest(AdRequest adRequest);

    @Nullable
    AdResponse createResponse(L_2 httpResponse);
}
