/*
 * Reads every entry of a SharedPreferences file as a stored event, parsing each value's string
 * form into a JSONObject keyed by its preference key.
 */
package dortanex.tech.analytics.domain.usecases;

import android.content.SharedPreferences;

import contract.StorageSerializer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A use-case class which reads the stored events from the SharedPreferences Map.
 */
public final class LoadStoredEvents {
    final StorageSerializer helper;

    public LoadStoredEvents(StorageSerializer helper) {
        this.helper = helper;
    }

    public HashMap<String, JSONObject> loadAll(SharedPreferences sharedPreferences) {
        Map<String, ?> keyValueMap = sharedPreferences.getAll();
        HashMap<String, JSONObject> eventRequests = new HashMap<>();
        for (Map.Entry<String, ?> entry : keyValueMap.entrySet()) {
            try {
                // Null values are skipped but stay stored; only entries that fail to parse are
                // removed.
                if (entry != null && entry.getValue() != null) {
                    eventRequests.put(entry.getKey(), new JSONObject(entry.getValue().toString()));
                }
            } catch (JSONException | NullPointerException ignored) {
                // An unparsable value, such as the string "abc", is deleted so it is not read
                // again on the next load; apply() writes asynchronously.
                sharedPreferences.edit().remove(entry.getKey()).apply();
            }
        }
        return eventRequests;
    }
}
