/*
 * Gives back a View for the activity and the int layout through the callback's onSuccess, not as a
 * return value.
 */
package dortanex.tech.dsp.domain.repositories;

import android.app.Activity;
import android.view.View;

import dortanex.tech.dsp.model.RepositoryCallback;

public interface InflateLayoutRepository {
    void getView(Activity activity, int layout, RepositoryCallback<View> callback);
}
