/*
 * Asks the fused location provider for the device's last known location and hands the result to
 * the given callback.
 */
package dortanex.tech.dsp.data.repositories;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import common.ValueCallback;

import sources.LocationFetcher;

public final class LastLocationRepository implements LocationFetcher {
    /**
     * The lint check for location permission is suppressed, so callers must hold a location
     * permission before calling, or the provider rejects the request.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void requestLastLocation(Context context, @NonNull ValueCallback callback) {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        // Only a success listener is attached, so on failure the callback is never called; a
        // success can still deliver a null Location when none is cached.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(callback::accept);
    }
}
