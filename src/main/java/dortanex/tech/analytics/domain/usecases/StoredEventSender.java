/*
 * Resends one event kept in preferences under a given key: the stored JSON is turned back into a
 * request by DefaultRequestBuilder.createFromJson and enqueued on this sender's own OkHttp client.
 * Entries that fail to parse are deleted at once, and a sent one is deleted by SentEventCallback
 * once the server answers 200.
 */
package dortanex.tech.analytics.domain.usecases;

import android.content.SharedPreferences;

import helpers.DefaultStorageSerializer;
import helpers.DefaultRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public final class StoredEventSender {

	private final OkHttpClient client;
	/**
	 * Built with this, so the callback can reach storageKey and preferences to delete the entry
	 * after success.
	 */
	final Callback responseCallback = new SentEventCallback(this);
	final String storageKey;
	final DefaultStorageSerializer eventStore;
	final SharedPreferences preferences;

	public StoredEventSender(final SharedPreferences preferences, String storageKey, final DefaultStorageSerializer eventStore) {
		client = new OkHttpClient.Builder().build();
		this.preferences = preferences;
		this.eventStore = eventStore;
		this.storageKey = storageKey;
	}

	public void sendStoredEvent(final DefaultRequestBuilder requestFactory) {

		JSONObject body = null;
		// A missing entry reads as empty, which fails to parse and is dropped like any unreadable one.
		final String storedEvent = preferences.getString(storageKey, "");
		try {
			body = new JSONObject(storedEvent);
		} catch (JSONException e) {
			preferences.edit().remove(storageKey).apply();
		}

		// Entries that cannot be read are dropped instead of sent.
		if (body == null) {
			preferences.edit().remove(storageKey).apply();
		}
		else {
			final Request request = DefaultRequestBuilder.createFromJson(body);
			client.newCall(request).enqueue(responseCallback);
		}
	}

}
