package dortanex.tech.dsp.domain.usecases;

import dortanex.tech.dsp.domain.repositories.RequestRepository;
import dortanex.tech.dsp.unfiled.AdResponse;

import z4.L_2;

public class CreateResponseUsecase {
    public AdResponse execute(L_2 httpResponse, RequestRepository repository) {
        return repository.createResponse(httpResponse);
    }
}
