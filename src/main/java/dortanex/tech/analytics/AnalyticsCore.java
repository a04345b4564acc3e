/*
 * Each handle overload is picked by its argument types and forwards to the one EventTracker this
 * object owns. Every call to the object shares that tracker's state.
 */
package dortanex.tech.analytics;

import android.app.Activity;

import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.adnetwork.MediationInfo;

import okhttp3.Callback;

/** What SsptechAnalytics does on its thread, through the EventTracker. */
final class AnalyticsCore {
    private final EventTracker tracker = new EventTracker();

    void handle(EventRequest payload) {
        tracker.storeEvent(payload);
    }

    void handle(boolean enable) {
        tracker.setDebugEnabled(enable);
    }

    /** A failure inside the SDK becomes an event. */
    void handle(Throwable throwable) {
        // The throwable's text goes into the placement field, and a null throwable becomes the
        // text "null".
        tracker.storeEvent(new EventRequest("sdk_error", null, String.valueOf(throwable), null, "core"));
    }

    void handle(String publisherId, String sdkVersion) {
        // The tracker receives the publisher id with a fixed network name.
        tracker.setRequestInfo(publisherId, "Dortanex");
    }

    void handle(MediationInfo info, String adUnit, String creativeType, Callback listener) {
        tracker.registerMediation(info, adUnit, creativeType, listener);
    }

    void handle(Activity activity) {
        tracker.init(activity);
    }

    void handleClick(String requestId) {
        tracker.trackClick(requestId);
    }

    void handleView(String requestId) {
        tracker.trackView(requestId);
    }
}
