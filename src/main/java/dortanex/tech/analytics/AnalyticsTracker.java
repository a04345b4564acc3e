package dortanex.tech.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import okhttp3.Request;
import okhttp3.Callback;

import java.util.HashMap;

import org.json.JSONObject;

import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.analytics.domain.usecases.BuildEventRequest;
import dortanex.tech.analytics.domain.usecases.BuildRegisterRequest;
import dortanex.tech.analytics.domain.usecases.RequestSender;
import dortanex.tech.analytics.domain.usecases.LoadStoredEvents;
import dortanex.tech.analytics.domain.usecases.SendEvent;
import dortanex.tech.analytics.domain.usecases.StoredEventSender;
import dortanex.tech.analytics.domain.usecases.BuildTrackingRequest;


import helpers.DefaultRequestBuilder;
import helpers.DefaultStorageSerializer;

/**
 * Entry point for the analytics.
 * <p>
 * It handles all analytics requests and the SharedPreferences, and holds the PublisherId, BundleId
 * and LogTag used for the events.
 */
public final class AnalyticsTracker {

    /**
     * Shared by the click and view requests. Their outcome is never reported to the caller.
     */
    final Callback responseCallback = new DefaultCallback(this);

    /**
     * Values used when building events.
     */
    private String publisherId, bundleId, logTag;

    /**
     * The object from SharedPreferences which is responsible for the data storage.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Flag if logging enabled (by default - false).
     */
    private static boolean isLoggingEnabled;

    /**
     * Method which calls if some block needs to be registered.
     *
     * @param activity        Host passed on to the request builder.
     * @param unitId          Sent as "id".
     * @param publisherId     Sent as "unitID".
     * @param listener        Callback.
     */
    public void register(Activity activity, String unitId, String publisherId, Callback listener) {
        // A null unitId sends nothing, and the listener is never called.
        if (unitId == null) {
            return;
        }
        DefaultRequestBuilder requestHelper = new DefaultRequestBuilder();

        Request request = new BuildRegisterRequest(requestHelper)
                .buildRegisterRequest(unitId, publisherId, "/ssp_mediation/register", activity);

        new RequestSender().send(request, listener);
    }

    /**
     * Method to track the click event.
     *
     * @param requestId Request id.
     */
    public void trackClick(String requestId) {
        // A null id sends nothing and logs nothing.
        if (requestId == null) {
            return;
        }
        DefaultRequestBuilder buildHelper = new DefaultRequestBuilder();

        Request request = new BuildTrackingRequest(buildHelper).build(requestId, "/ssp_mediation/click");

        new RequestSender().send(request, responseCallback);

        // Logged once the request has been handed over, not after the server answers.
        log("Tracked the click with request id " + requestId);
    }

    /**
     * Method to track the view event.
     *
     * @param requestId Request id.
     */
    public void trackView(String requestId) {
        if (requestId == null) {
            return;
        }
        DefaultRequestBuilder buildHelper = new DefaultRequestBuilder();

        Request request = new BuildTrackingRequest(buildHelper).build(requestId, "/ssp_mediation/show");

        new RequestSender().send(request, responseCallback);

        log("Tracked the view with request id " + requestId);
    }

    /**
     * Method which configures all needed data for the manager.
     *
     * @param publisherId Publisher's ID.
     * @param logTag      Tag for the logs, also sent lower-cased with every event.
     */
    public void configure(String publisherId, String logTag) {
        // Only sets these two values. bundleId comes from init.
        this.publisherId = publisherId;
        this.logTag = logTag;
    }

    /**
     * Method which initializes all needed data.
     */
    public void init(Activity activity) {
        // Storage is opened only once per tracker. Stored events are resent only on that first
        // init, after the field is set, because the flush reads it.
        if (sharedPreferences == null) {
            sharedPreferences = activity.getSharedPreferences("DortanexEventStorage", Context.MODE_PRIVATE);
            flushStoredEvents();
        }
        // Falls back to the package name only if no bundle id is set yet.
        if (bundleId == null) {
            bundleId = activity.getPackageName();
        }
    }

    /**
     * Method which resends all events stored in SharedPreferences.
     */
    private void flushStoredEvents() {
        DefaultRequestBuilder buildHelper = new DefaultRequestBuilder();
        DefaultStorageSerializer serializeHelper = new DefaultStorageSerializer();

        LoadStoredEvents retrieveStoredEvents = new LoadStoredEvents(serializeHelper);
        StoredEventSender sendEvent;

        // Entries that can't be parsed are dropped from storage while loading, so they are never
        // resent.
        HashMap<String, JSONObject> events = retrieveStoredEvents.loadAll(sharedPreferences);
        for (String key : events.keySet()) {
            // Each stored event is resent separately under its own storage key.
            sendEvent = new StoredEventSender(sharedPreferences, key, serializeHelper);
            sendEvent.sendStoredEvent(buildHelper);
        }
    }

    /**
     * Method which calls if some event needs to be sent.
     *
     * @param eventRequest Request.
     */
    public void trackEvent(EventRequest eventRequest) {
        // Before init, storage and bundleId are still null. Before configure, logTag is null and
        // the event body is built as null.
        DefaultRequestBuilder buildHelper = new DefaultRequestBuilder();
        DefaultStorageSerializer serializeHelper = new DefaultStorageSerializer();
        Request request = new BuildEventRequest(buildHelper).buildEventRequest(eventRequest, publisherId, bundleId, logTag);
        new SendEvent(sharedPreferences, serializeHelper).send(request);
    }

    /**
     * Method which allows developer enable logs (by default - false).
     */
    public void setLoggingEnabled(boolean loggingEnabled) {
        // The flag is static, so it applies to every tracker instance at once.
        isLoggingEnabled = loggingEnabled;
    }

    /**
     * Method which simplifies logging.
     *
     * @param content What needs to be logged.
     */
    private void log(String content) {
        if (isLoggingEnabled) {
            // Uses logTag as the Log tag, so configure should run before logging is enabled.
            Log.i(logTag, content);
        }
    }
}
