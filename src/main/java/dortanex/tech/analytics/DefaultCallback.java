package dortanex.tech.analytics;

import androidx.annotation.NonNull;

import d5.M;
import d5.k_2;
import d5.l_2;

import java.io.IOException;

/**
 * The default implementor for responseCallback which ignores all errors and closes successful responses.
 */
public final class DefaultCallback implements l_2 {
    final AnalyticsTracker tracker;
    /**
     * Keeps the tracker that owns it.
     */
    public DefaultCallback(AnalyticsTracker tracker){
        this.tracker=tracker;
    }
    @Override
    public void onFailure(@NonNull k_2 call, @NonNull IOException e) {

    }

    @Override
    public void onResponse(@NonNull k_2 call, M response) {
        response.close();
    }
}
