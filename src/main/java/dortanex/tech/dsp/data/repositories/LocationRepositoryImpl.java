/*
 * Asks the fused location provider for the last known location and forwards the result to the
 * callback.
 */
package dortanex.tech.dsp.data.repositories;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationServices;

import dortanex.tech.dsp.domain.repositories.LocationRepository;
import dortanex.tech.dsp.model.RepositoryCallback;

public class LocationRepositoryImpl implements LocationRepository {

    @SuppressLint("MissingPermission")
    @Override
    public void getLastLocation(Context context, @NonNull RepositoryCallback<Location> callback) {
        // Only a success listener is attached, so a failed task never calls back. On success the
        // location can be null when none is cached. The permission lint check is suppressed, so
        // the caller must hold location permission.
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(callback::onSuccess);
    }
}
