/*
 * Asks the fused location provider for the device's last known location and hands the result to
 * the callback once that request succeeds.
 */
package dortanex.tech.dsp.domain.usecases;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import dortanex.tech.dsp.data.repositories.LocationRepositoryImpl;
import dortanex.tech.dsp.domain.repositories.LocationRepository;

import common.Callback;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.Objects;


public final class LastLocationFetcher {
    /**
     * Throws ClassCastException unless the provider is a LocationRepositoryImpl. A null callback throws
     * before any listener is attached.
     */
    public void fetchLastLocation(Context context, Callback callback, @NonNull LocationRepository locationProvider) {
        ((LocationRepositoryImpl) locationProvider).getClass();
        // The request is asynchronous and starts before the callback is checked. Play services may
        // report a null location when none is known.
        Task<Location> lastLocationTask = LocationServices.getFusedLocationProviderClient(context).getLastLocation();
        Objects.requireNonNull(callback);
        // Only a successful task reaches the callback. A failed task produces no call at all.
        lastLocationTask.addOnSuccessListener(callback::onResult);
    }
}
