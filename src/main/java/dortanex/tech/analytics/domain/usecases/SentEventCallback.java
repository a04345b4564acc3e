package dortanex.tech.analytics.domain.usecases;

import androidx.annotation.NonNull;

import java.io.IOException;

import v5.I;
import v5.j_2;
import v5.k;

public final class SentEventCallback implements k {

	final StoredEventSender owner;

	public SentEventCallback(final StoredEventSender owner) {
		this.owner = owner;
	}

	/**
	 * On failure the entry stays stored, so the next first init sends it again.
	 */
	@Override
	public void onFailure(@NonNull j_2 call, @NonNull IOException e) {
	}

	@Override
	public void onResponse(@NonNull j_2 call, @NonNull I response) {

		// A delivered event no longer needs to be kept.
		if (response.f == 200) {
			owner.preferences.edit().remove(owner.storageKey).apply();
		}
	}

}
