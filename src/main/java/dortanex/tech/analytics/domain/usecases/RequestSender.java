package dortanex.tech.analytics.domain.usecases;

import v5.C_2;
import v5.j_2;
import v5.k;
import v5.y_2;
import v5.z_2;

public final class RequestSender {

	private final z_2 client;

	public RequestSender() {
		final y_2 config = new y_2();
		client = new z_2(config);
	}

	/**
	 * Each sender builds its own client, and the callback receives the outcome.
	 */
	public void send(final C_2 request, final k responseCallback) {

		final j_2 call = client.b(request);

		call.d(responseCallback);
	}
}
