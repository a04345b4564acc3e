package dortanex.tech.dsp.domain.repositories;

import android.content.Context;

import dortanex.tech.dsp.unfiled.UnfiledCallback;

public interface AdvertisingRepository {
    void getIfa(Context context, UnfiledCallback<String> callback);
}
