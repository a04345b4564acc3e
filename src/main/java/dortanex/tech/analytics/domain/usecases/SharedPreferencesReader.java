/*
 * Reads every stored preference value, parses its string form as a JSON object and returns the
 * results keyed by preference key. An entry whose value does not parse is removed from the
 * preferences while the loop runs. An entry with a null value is skipped and left in place.
 */
package dortanex.tech.analytics.domain.usecases;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import contract.StorageSerializer;

public final class SharedPreferencesReader {
    final StorageSerializer source;

    public SharedPreferencesReader(final StorageSerializer source) {
        this.source = source;
    }

    public HashMap<String, JSONObject> readAll(SharedPreferences sharedPreferences) {
        final Map<String, ?> data = sharedPreferences.getAll();
        final HashMap<String, JSONObject> hashMap = new HashMap<>();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            if (entry != null) {
                try {
                    // The value's toString() is parsed, so a stored int 5 becomes "5", which is
                    // not a JSON object; JSONObject then throws JSONException and the key is
                    // deleted.
                    if (entry.getValue() != null) hashMap.put(entry.getKey(), new JSONObject(entry.getValue().toString()));
                } catch (JSONException | NullPointerException exception) {
                    // Запись не разбирается как JSON — удаляем её
                    // apply() writes asynchronously, so the removal may not be on disk yet when
                    // this method returns.
                    sharedPreferences.edit().remove(entry.getKey()).apply();
                }
            }
        }
        // Always a new map; empty preferences give an empty map, never null.
        return hashMap;
    }
}
