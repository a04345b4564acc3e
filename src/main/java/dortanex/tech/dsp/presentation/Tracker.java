package dortanex.tech.dsp.presentation;

import androidx.annotation.NonNull;

import java.io.IOException;

import z4.C_2;
import z4.E_2;
import z4.F_2;
import z4.L_2;
import z4.k_2;
import z4.l;

public class Tracker {
    private C_2 httpClient;
    private String url;

    private final l callback = new l() {
        @Override
        public void onFailure(@NonNull k_2 call, @NonNull IOException e) {
            // NOP
        }

        @Override
        public void onResponse(@NonNull k_2 call, L_2 response) {
            response.close();
        }
    };

    public void call() {
        if (this.url != null) {
            final E_2 builder = new E_2();
            final F_2 request;

            builder.g(this.url);
            builder.e("GET", null);
            request = builder.b();

            httpClient.b(request).d(callback);
        }
    }

    public void setHttpClient(C_2 httpClient) {
        this.httpClient = httpClient;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
