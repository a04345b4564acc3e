package dortanex.tech.dsp.presentation;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Discards the result of the request: failures are ignored and responses are closed.
 */
public final class AdRequestCallback implements Callback {
    final AdRequester owner;

    public AdRequestCallback(AdRequester owner) {
        this.owner = owner;
    }

    /**
     * Failures are dropped without retry or report.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
    }

    @Override
    public void onResponse(@NonNull Call call, Response response) {
        // Every response is closed without being read.
        response.close();
    }
}
