package dortanex.tech.dsp.presentation;

import v5.B_2;
import v5.C_2;
import v5.k;
import v5.z_2;

/**
 * Sends a GET request to the configured URL; the response is not used.
 */
public final class AdRequester {
    private String url;
    private z_2 httpClient;
    private final k callback = new AdRequestCallback(this);

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpClient(z_2 httpClient) {
        this.httpClient = httpClient;
    }

    public void fetch() {
        // Without a URL, nothing is sent and no error is raised.
        if (url == null) return;

        B_2 requestBuilder = new B_2();
        requestBuilder.g(url);
        requestBuilder.e("GET", null);
        C_2 request = requestBuilder.b();
        // httpClient must be set before fetching. Every fetch reuses the same callback instance.
        httpClient.b(request).d(callback);
    }
}
