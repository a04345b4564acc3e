package dortanex.tech.dsp.domain.usecases;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import api.PlayServicesProvider;

import common.Callback;

import providers.PlayServicesClient;
import providers.PlayServicesTask;

/**
 * Entry point for the Play services check. The result always arrives asynchronously on the
 * AsyncTask executor, never inside this call.
 */
public final class PlayServicesChecker {
    public static final String NULL_GUID = "00000000-0000-0000-0000-000000000000";

    public void checkPlayServices(Context context, Callback callback, PlayServicesProvider playServicesProvider) {
        PlayServicesCallback playServicesCallback = new PlayServicesCallback(this, callback);

        // Throws ClassCastException unless the provider is a PlayServicesClient.
        PlayServicesClient client = (PlayServicesClient) playServicesProvider;
        // Mode 0 when Google Play services are installed, mode 1 when they are missing
        try {
            // Throws NameNotFoundException when the Play services package is absent, which sends
            // control to mode 1.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            AsyncTask.execute(new PlayServicesTask(client, playServicesCallback, context, 0));
        } catch (PackageManager.NameNotFoundException e) {
            AsyncTask.execute(new PlayServicesTask(client, playServicesCallback, context, 1));
        }
    }
}
