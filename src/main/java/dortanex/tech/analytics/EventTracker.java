/*
 * Sends ad analytics to the /ssp_mediation endpoints: clicks and views go out as tracking requests
 * keyed by a request id, mediation registrations as JSON bodies handed to the caller's callback,
 * and other events through SendEvent with a preferences store. init opens the private preferences
 * file and, on its first call only, resends every event still kept there. setRequestInfo supplies
 * the request id and log tag that storeEvent and debug logging read. Click, view and register
 * sends are enqueued on a new OkHttp client each time.
 */
package dortanex.tech.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import helpers.DefaultStorageSerializer;
import helpers.DefaultRequestBuilder;

import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.analytics.domain.usecases.BuildEventRequest;
import dortanex.tech.analytics.domain.usecases.SendEvent;
import dortanex.tech.analytics.domain.usecases.RegisterRequestBuilder;
import dortanex.tech.analytics.domain.usecases.RequestSender;
import dortanex.tech.analytics.domain.usecases.StoredEventSender;
import dortanex.tech.analytics.domain.usecases.SharedPreferencesReader;
import dortanex.tech.analytics.domain.usecases.BuildTrackingRequest;
import dortanex.tech.adnetwork.MediationInfo;

import okhttp3.Request;
import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class EventTracker {

	/**
	 * Shared by click and view sends: failures are dropped and responses are only closed, so the
	 * result never reaches the caller.
	 */
	final Callback sendCallback = new Callback() {
		@Override
		public void onFailure(@NonNull Call call, @NonNull IOException e) {
		}

		@Override
		public void onResponse(@NonNull Call call, @NonNull Response response) {
			response.close();
		}
	};

	private SharedPreferences preferences;
	private String packageName;
	private String requestId;
	private String logTag;


	public void trackClick(String requestId) {

		// A null request id sends nothing and logs nothing.
		if (requestId == null) return;

		final DefaultRequestBuilder requestFactory = new DefaultRequestBuilder();
		final Request request = new BuildTrackingRequest(requestFactory).build(requestId, "/ssp_mediation/click");
		new RequestSender().send(request, sendCallback);

		// Logged right after enqueueing, so the message means the request was queued, not that it
		// was delivered.
		logDebug("Tracked the click with request id " + requestId);
	}

	public void trackView(String requestId) {

		if (requestId == null) return;

		final DefaultRequestBuilder requestFactory = new DefaultRequestBuilder();
		final Request request = new BuildTrackingRequest(requestFactory).build(requestId, "/ssp_mediation/show");
		new RequestSender().send(request, sendCallback);

		logDebug("Tracked the view with request id " + requestId);
	}

	public void setRequestInfo(final String requestId, final String tag) {
		this.requestId = requestId;
		logTag = tag;
	}

	public void init(Activity activity) {

		// The null check makes repeat calls harmless: a second init keeps the first preferences
		// and does not flush again.
		if (preferences == null) {
			preferences = activity.getSharedPreferences("DortanexEventStorage", Context.MODE_PRIVATE);

			// Flushing needs the preferences just opened, so it must come after the assignment
			// above.
			flushStoredEvents();
		}

		if (packageName == null) {
			packageName = activity.getPackageName();
		}
	}

	// Re-sends every event that is still kept in the local storage.
	private void flushStoredEvents() {

		final DefaultRequestBuilder requestFactory = new DefaultRequestBuilder();
		final DefaultStorageSerializer eventStore = new DefaultStorageSerializer();

		final SharedPreferencesReader storedEventsReader = new SharedPreferencesReader(eventStore);

		// Each key holds one stored event; every entry gets its own sender and client, and a sent
		// entry removes itself when the reply is 200.
		for (String key : storedEventsReader.readAll(preferences).keySet()) {
			new StoredEventSender(preferences, key, eventStore).sendStoredEvent(requestFactory);
		}
	}

	public void storeEvent(EventRequest data) {

		final DefaultRequestBuilder requestFactory = new DefaultRequestBuilder();

		final DefaultStorageSerializer eventStore = new DefaultStorageSerializer();

		// requestId, packageName and logTag are read as they stand now; before setRequestInfo and
		// init have run they are null.
		final Request request = new BuildEventRequest(requestFactory).buildEventRequest(data, requestId, packageName, logTag);

		new SendEvent(preferences, eventStore).send(request);
	}

	public void registerMediation(final MediationInfo mediationInfo,
								  final String unitId,
								  final String placementId,
								  final Callback callback) {

		// Without a unit id nothing is sent and the caller's callback is never called.
		if (unitId == null) return;

		final DefaultRequestBuilder requestFactory = new DefaultRequestBuilder();
		final RegisterRequestBuilder regRequestBuilder = new RegisterRequestBuilder(requestFactory);

		final Request request = regRequestBuilder.buildRegister(
				unitId, placementId, "/ssp_mediation/register", mediationInfo
		);

		// Unlike click and view sends, the caller's callback receives the response itself.
		new RequestSender().send(request, callback);
	}

	public void setDebugEnabled(boolean debugUI) {
		isUiDebugEnabled = debugUI;
	}

	private void logDebug(String message) {

		if (isUiDebugEnabled) {
			Log.i(logTag, message);
		}
	}

	/**
	 * Static, so setDebugEnabled on any tracker turns logging on or off for every instance.
	 */
	private static boolean isUiDebugEnabled = false;

}
