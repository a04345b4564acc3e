package dortanex.tech.analytics.domain.usecases;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public final class RequestSender {

	private final OkHttpClient client;

	public RequestSender() {
		final OkHttpClient.Builder config = new OkHttpClient.Builder();
		client = config.build();
	}

	/**
	 * Each sender builds its own client, and the callback receives the outcome.
	 */
	public void send(final Request request, final Callback responseCallback) {

		final Call call = client.newCall(request);

		call.enqueue(responseCallback);
	}
}
