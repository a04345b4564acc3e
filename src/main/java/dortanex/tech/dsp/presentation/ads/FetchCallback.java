package dortanex.tech.dsp.presentation.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InterruptedIOException;

import dortanex.tech.dsp.data.repositories.RequestRepositoryImpl;
import dortanex.tech.dsp.domain.usecases.CreateResponseUsecase;

import dortanex.tech.dsp.model.AdResponse;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * HTTP callback for an ad's request (rewarded or interstitial): parses the {@link AdResponse} and
 * hands it to the ad, which renders it or reports why it can't.
 */
public final class FetchCallback implements Callback {
    final BaseAd ad;
    final Activity activity;

    public FetchCallback(BaseAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // On every failing path, the failure is tracked before it is reported. A timeout keeps
        // both phrases that mapError reads as one.
        String error = e instanceof InterruptedIOException
                ? "Error receiving a response. The request timed out." : "Error receiving a response.";
        ad.onTrackAdLoadFailed(null, error + " " + e.getMessage());
        ad.onAdLoadFailed(error);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        AdResponse adResponse = new CreateResponseUsecase().execute(response, new RequestRepositoryImpl());
        ad.processAdResponse(activity, adResponse);
    }
}
