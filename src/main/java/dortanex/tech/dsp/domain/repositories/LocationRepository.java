/*
 * Delivers the last Location through the callback's onSuccess. The callback type has no failure
 * method.
 */
package dortanex.tech.dsp.domain.repositories;

import android.content.Context;
import android.location.Location;

import dortanex.tech.dsp.model.RepositoryCallback;

public interface LocationRepository {
    void getLastLocation(Context context, RepositoryCallback<Location> callback);
}
