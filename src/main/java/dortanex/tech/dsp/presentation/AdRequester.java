/*
 * A caller sets the URL and HTTP client and then calls fetch, which enqueues an asynchronous
 * request whose result goes to one shared AdRequestCallback.
 */
package dortanex.tech.dsp.presentation;

import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Sends a GET request to the configured URL; the response is not used.
 */
public final class AdRequester {
    private String url;
    private OkHttpClient httpClient;
    private final Callback callback = new AdRequestCallback(this);

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void fetch() {
        // Without a URL, fetch does nothing; once a URL is set, setHttpClient must have been
        // called before fetch.
        if (url == null) return;

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // OkHttp's builder requires a null body for GET.
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        httpClient.newCall(request).enqueue(callback);
    }
}
