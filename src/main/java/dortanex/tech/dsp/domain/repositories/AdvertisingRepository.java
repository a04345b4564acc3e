/*
 * getIfa returns nothing; the String arrives through the callback's onSuccess.
 */
package dortanex.tech.dsp.domain.repositories;

import android.content.Context;

import dortanex.tech.dsp.model.RepositoryCallback;

public interface AdvertisingRepository {
    void getIfa(Context context, RepositoryCallback<String> callback);
}
