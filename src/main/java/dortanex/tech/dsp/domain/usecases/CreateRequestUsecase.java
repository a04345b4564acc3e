/*
 * Turns an AdRequest into a JSONObject by delegating wholly to the given repository; it adds no
 * logic of its own.
 */
package dortanex.tech.dsp.domain.usecases;

import org.json.JSONObject;

import dortanex.tech.dsp.domain.repositories.RequestRepository;
import dortanex.tech.dsp.model.AdRequest;

public class CreateRequestUsecase {
    public JSONObject execute(AdRequest adRequest, RequestRepository repository) {
        return repository.createRequest(adRequest);
    }
}
