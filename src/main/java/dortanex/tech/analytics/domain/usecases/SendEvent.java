package dortanex.tech.analytics.domain.usecases;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import contract.StorageSerializer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import okio.Buffer;

/**
 * A use-case class which provides tracking by HTTP.
 */
public final class SendEvent {
    /**
     * Each SendEvent owns its own client instance.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * The callback holds this instance so it can hand a call back to persist.
     */
    final Callback responseCallback = new SendEventCallback(this);
    final SharedPreferences storage;
    final StorageSerializer helper;
    public SendEvent(SharedPreferences storage, StorageSerializer holder) {
        this.storage = storage;
        this.helper = holder;
    }

    /**
     * Lets the response callback store the request body of a call.
     */
    public static void persist(SendEvent sendEvent, Call call) {
        sendEvent.storeRequestBody(call);
    }

    // =============================================================================================
    //  Tracking
    // =============================================================================================

    /**
     * Method which sends a request to the server.
     *
     * @param request The request to send.
     */
    public void send(Request request) {
        // The outcome goes only to responseCallback. Nothing is stored before sending.
        httpClient.newCall(request).enqueue(responseCallback);
    }

    /**
     * Method which uses SharedPreferences to persist the request body of a call under a random key.
     *
     * @param call The call whose request body is stored.
     */
    private void storeRequestBody(@NonNull Call call) {
        // Nothing is stored for a call without a body.
        RequestBody body = call.request().body();
        if (body == null) {
            return;
        }
        JSONObject json = readBody(body);
        // Bodies that are not JSON are not stored.
        if (json == null) {
            return;
        }
        // A random key per call means stored events never overwrite one another. LoadStoredEvents
        // later reads them all back.
        String key = UUID.randomUUID().toString();
        // apply writes asynchronously, so the entry may not be on disk right away.
        storage.edit().putString(key, json.toString()).apply();
    }

    // =============================================================================================
    //  Reading body
    // =============================================================================================

    /**
     * Method which allows to read a request body.
     *
     * @param body Body, which needs to read.
     * @return Parsed JSON or null.
     */
    private JSONObject readBody(RequestBody body) {
        // Writes the body into a buffer, then reads it back as UTF-8 text. Write or parse errors
        // return null.
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
            return new JSONObject(buffer.readUtf8());
        } catch (IOException | JSONException ignored) {

        }
        return null;
    }
}
