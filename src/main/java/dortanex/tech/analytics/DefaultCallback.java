package dortanex.tech.analytics;

import androidx.annotation.NonNull;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

/**
 * The default implementor for responseCallback which ignores all errors and closes successful responses.
 */
public final class DefaultCallback implements Callback {
    final AnalyticsTracker tracker;
    /**
     * Keeps the tracker that owns it.
     */
    public DefaultCallback(AnalyticsTracker tracker){
        this.tracker=tracker;
    }
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {

    }

    @Override
    public void onResponse(@NonNull Call call, Response response) {
        response.close();
    }
}
