package dortanex.tech.analytics.domain.usecases;

import android.content.SharedPreferences;

import d6.EventStore;
import d6.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import v5.C_2;
import v5.k;
import v5.y_2;
import v5.z_2;

/**
 * Re-sends the one stored event under storageKey. SentEventCallback removes the key after a 200
 * response.
 */
public final class StoredEventSender {

	private final z_2 client;
	final k responseCallback = new SentEventCallback(this);
	final String storageKey;
	final EventStore eventStore;
	final SharedPreferences preferences;

	public StoredEventSender(final SharedPreferences preferences, String storageKey, final EventStore eventStore) {
		final y_2 config = new y_2();
		client = new z_2(config);
		this.preferences = preferences;
		this.eventStore = eventStore;
		this.storageKey = storageKey;
	}

	public void sendStoredEvent(final RequestFactory requestFactory) {

		JSONObject body = null;
		final String storedEvent = preferences.getString(storageKey, null);
		try {
			body = new JSONObject(storedEvent);
		} catch (JSONException e) {
			// The entry is removed here and again below. Removing a key that is already gone has
			// no effect.
			preferences.edit().remove(storageKey).apply();
		}

		// Entries that cannot be read are dropped instead of sent.
		if (body == null) {
			preferences.edit().remove(storageKey).apply();
		}
		else {
			final C_2 request = h6.RequestFactory.createFromJson(body);
			// Any status other than 200, or a failed call, leaves the entry for a later flush.
			client.b(request).d(responseCallback);
		}
	}

}
