/*
 * Immutable pair of a WebViewClient and a float scale, with a static accessor that takes the
 * holder and returns only its client.
 */
package dortanex.tech.dsp.presentation;

import android.webkit.WebViewClient;

public final class WebClientHolder {
    private final WebViewClient webClient;
    private final float scale;

    public WebClientHolder(WebViewClient webClient, float scale) {
        this.webClient = webClient;
        this.scale = scale;
    }

    public static WebViewClient getWebClient(WebClientHolder holder) {
        return holder.webClient;
    }
}
