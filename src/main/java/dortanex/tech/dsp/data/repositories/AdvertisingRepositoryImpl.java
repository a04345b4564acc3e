/*
 * Fetches the device advertising identifier from Google Play services on a background AsyncTask
 * and hands it to the callback on the main thread. Play services being unavailable or needing
 * repair, and I/O errors, all become a null identifier. That null still arrives through onSuccess,
 * so callers must handle it.
 */
package dortanex.tech.dsp.data.repositories;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import dortanex.tech.dsp.domain.repositories.AdvertisingRepository;
import dortanex.tech.dsp.model.RepositoryCallback;

public class AdvertisingRepositoryImpl implements AdvertisingRepository {

    /**
     * Blocking lookup, so only the task's doInBackground calls it, keeping it off the main thread.
     */
    private String fetchIfa(@NonNull Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
            return null;
        }
    }

    @Override
    public void getIfa(@NonNull Context context, RepositoryCallback<String> callback) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                return fetchIfa(context);
            }

            @Override
            public void onPostExecute(String ifa) {
                callback.onSuccess(ifa);
            }
        };

        task.execute();
    }
}
