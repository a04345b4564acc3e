/*
 * Each public call except createUnexpectedEvent starts its own named background thread, which
 * forwards the arguments to one of the overloaded handle methods, handleClick or handleView on the
 * single AnalyticsCore held here. An Exception thrown by that work is caught and passed back to
 * the core. An Error, or an exception thrown while reporting, reaches the thread's
 * uncaught-exception handler, which also reports it to the core. createUnexpectedEvent instead
 * runs on the caller's thread. Because every call gets its own thread, calls made back to back,
 * such as initialize and then createEvent, may reach the core in either order.
 */
package dortanex.tech.analytics;

import android.app.Activity;

import androidx.annotation.NonNull;

import okhttp3.Callback;

import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.adnetwork.MediationInfo;

public class SsptechAnalytics {
    /**
     * Shared by every worker thread started here; this class adds no locking, so concurrent calls
     * reach the core at the same time.
     */
    final AnalyticsCore core = new AnalyticsCore();

    private void createEventOnCore(@NonNull final EventRequest payload) {
        core.handle(payload);
    }

    private void enableDebugOnCore(final boolean enable) {
        core.handle(enable);
    }

    /**
     * Only Exception is caught; an Error, or an exception thrown by core.handle while reporting,
     * leaves run() and goes to the uncaught-exception handler set in executeTaskWithHandler.
     */
    private void runTaskSafely(@NonNull final Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            core.handle(e);
        }
    }

    private void uncaughtExceptionOnCore(Thread thread, final Throwable throwable) {
        core.handle(throwable);
    }

    private void initializeOnCore(final String key, final String value) {
        core.handle(key, value);
    }

    private void registerRequestOnCore(@NonNull final MediationInfo info, final String adUnit, final String creativeType, final Callback listener) {
        core.handle(info, adUnit, creativeType, listener);
    }

    private void setActivityInfoOnCore(final Activity activity) {
        core.handle(activity);
    }

    private void trackClickOnCore(final String adUnit) {
        core.handleClick(adUnit);
    }

    private void trackViewOnCore(final String adUnit) {
        core.handleView(adUnit);
    }

    private void executeTaskWithHandler(@NonNull final Runnable task) {
        // A new thread per call with no pool or queue, so nothing bounds how many run at once or
        // the order in which they finish.
        final Thread thread = new Thread(() -> runTaskSafely(task));
        thread.setName("dortanex.tech.thread.analytics");
        thread.setUncaughtExceptionHandler((t, e) -> uncaughtExceptionOnCore(t, e));
        thread.start();
    }

    public void initialize(final String version, final String sdkVersion) {
        executeTaskWithHandler(() -> initializeOnCore(version, sdkVersion));
    }

    public void createEvent(final EventRequest payload) {
        executeTaskWithHandler(() -> createEventOnCore(payload));
    }

    /**
     * Runs synchronously on the caller's thread, so the report is handed to the core before this
     * returns; any Exception the core throws is dropped.
     */
    public void createUnexpectedEvent(final Throwable throwable) {
        try {
            core.handle(throwable);
        } catch (Exception ignored) {
            // Ошибки при отправке события игнорируются
        }
    }

    public void enableDebug(final boolean enable) {
        executeTaskWithHandler(() -> enableDebugOnCore(enable));
    }

    public void registerRequest(@NonNull final MediationInfo info, final String adUnit, final String creativeType, final Callback listener) {
        executeTaskWithHandler(() -> registerRequestOnCore(info, adUnit, creativeType, listener));
    }

    public void setActivityInfo(final Activity activity) {
        executeTaskWithHandler(() -> setActivityInfoOnCore(activity));
    }

    public void trackClick(final String adUnit) {
        executeTaskWithHandler(() -> trackClickOnCore(adUnit));
    }

    public void trackView(final String adUnit) {
        executeTaskWithHandler(() -> trackViewOnCore(adUnit));
    }
}
