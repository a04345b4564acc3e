package dortanex.tech.dsp.presentation;

import androidx.annotation.NonNull;

import java.io.IOException;

import v5.I;
import v5.j_2;
import v5.k;

/**
 * Discards the result of the request: failures are ignored and responses are closed.
 */
public final class AdRequestCallback implements k {
    final AdRequester owner;

    public AdRequestCallback(AdRequester owner) {
        this.owner = owner;
    }

    /**
     * Failures are dropped without retry or report.
     */
    @Override
    public void onFailure(@NonNull j_2 call, @NonNull IOException e) {
    }

    @Override
    public void onResponse(@NonNull j_2 call, I response) {
        // Every response is closed without being read.
        response.close();
    }
}
