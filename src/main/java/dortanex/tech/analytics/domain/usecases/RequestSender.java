/*
 * Enqueues a request on its own OkHttp client, so the callback runs later on an OkHttp thread, not
 * the caller's.
 */
package dortanex.tech.analytics.domain.usecases;

import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public final class RequestSender {

	private final OkHttpClient client;

	public RequestSender() {
		client = new OkHttpClient.Builder().build();
	}

	public void send(final Request request, final Callback responseCallback) {

		client.newCall(request).enqueue(responseCallback);
	}
}
