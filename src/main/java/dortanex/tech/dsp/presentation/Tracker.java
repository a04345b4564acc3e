/*
 * Sends a GET to a tracking URL asynchronously with OkHttp and discards the outcome: failures are
 * ignored and responses are closed at once. setHttpClient and setUrl must be called before call,
 * and call does nothing while the URL is null.
 */
package dortanex.tech.dsp.presentation;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class Tracker {
    private OkHttpClient httpClient;
    private String url;

    private final Callback callback = new Callback() {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // NOP
        }

        @Override
        public void onResponse(@NonNull Call call, Response response) {
            // Closing the unread response releases its connection. Skipping this would leak it.
            response.close();
        }
    };

    public void call() {
        if (this.url != null) {
            final Request.Builder builder = new Request.Builder();
            final Request request;

            builder.url(this.url);
            builder.method("GET", null);
            request = builder.build();

            // enqueue returns at once, and each call sends a new request, so calling twice records
            // two hits.
            httpClient.newCall(request).enqueue(callback);
        }
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
