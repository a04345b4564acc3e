package dortanex.tech.dsp.domain.usecases;

import android.Manifest;
import android.app.Activity;

import contracts.PermissionSource;

/** Whether the app may read the location that consent lets the ad request carry. */
public final class ConsentChecker {
    public boolean check(Activity activity, PermissionSource permissions) {
        return permissions.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                || permissions.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
