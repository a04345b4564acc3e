/*
 * Passes response parsing to whichever RequestRepository the caller supplies on each call, adding
 * no logic of its own.
 */
package dortanex.tech.dsp.domain.usecases;

import dortanex.tech.dsp.domain.repositories.RequestRepository;
import dortanex.tech.dsp.model.AdResponse;

import okhttp3.Response;

public class CreateResponseUsecase {
    public AdResponse execute(Response httpResponse, RequestRepository repository) {
        return repository.createResponse(httpResponse);
    }
}
