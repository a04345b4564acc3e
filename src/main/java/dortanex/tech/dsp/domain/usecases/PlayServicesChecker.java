package dortanex.tech.dsp.domain.usecases;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import dortanex.tech.dsp.data.repositories.AdvertisingRepositoryImpl;
import dortanex.tech.dsp.domain.repositories.AdvertisingRepository;

import common.Callback;


/**
 * Entry point for the Play services check. The result always arrives asynchronously on the
 * AsyncTask executor, never inside this call.
 */
public final class PlayServicesChecker {
    public static final String NULL_GUID = "00000000-0000-0000-0000-000000000000";

    public void checkPlayServices(Context context, Callback callback, AdvertisingRepository playServicesProvider) {
        DeviceIdCallback playServicesCallback = new DeviceIdCallback(this, callback);

        // Throws ClassCastException unless the provider is an AdvertisingRepositoryImpl.
        AdvertisingRepositoryImpl client = (AdvertisingRepositoryImpl) playServicesProvider;
        // With Google Play services the id is read; without them the callback gets none, which it
        // turns into the zero id.
        try {
            // Throws NameNotFoundException when the Play services package is absent.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            client.getIfa(context, playServicesCallback::accept);
        } catch (PackageManager.NameNotFoundException e) {
            AsyncTask.execute(() -> playServicesCallback.accept(null));
        }
    }
}
