/*
 * Casts each incoming value to Location and forwards it unchanged to the delegate callback.
 */
package dortanex.tech.dsp.presentation.ads;

import android.location.Location;

import common.ValueCallback;

/**
 * Adapter that forwards a single location value into a delegate callback.
 */
public final class LocationCallbackAdapter extends ValueCallback {
    final LocationSource locationSource;
    final ValueCallback delegate;

    public LocationCallbackAdapter(LocationSource locationSource, ValueCallback delegate) {
        this.locationSource = locationSource;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object obj) {
        // A value that is not a Location throws ClassCastException; null is passed on to the
        // delegate.
        acceptLocation((Location) obj);
    }

    public void acceptLocation(Location location) {
        delegate.accept(location);
    }
}
