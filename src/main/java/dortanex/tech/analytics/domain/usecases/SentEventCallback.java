/*
 * Finishes a stored-event resend: a 200 reply deletes the owner's entry from preferences, while
 * any other code or a network failure leaves it stored for a later flush.
 */
package dortanex.tech.analytics.domain.usecases;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public final class SentEventCallback implements Callback {

	final StoredEventSender owner;

	public SentEventCallback(final StoredEventSender owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(@NonNull Call call, @NonNull IOException e) {
	}

	@Override
	public void onResponse(@NonNull Call call, @NonNull Response response) {

		// A delivered event no longer needs to be kept.
		if (response.code() == 200) {
			owner.preferences.edit().remove(owner.storageKey).apply();
		}
		// Closing releases the response whatever the status code.
		response.close();
	}

}
