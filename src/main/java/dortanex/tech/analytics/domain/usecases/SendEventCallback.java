package dortanex.tech.analytics.domain.usecases;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** An event that the server did not take is kept, to be sent again on the next first init. */
public final class SendEventCallback implements Callback {
    final SendEvent owner;

    public SendEventCallback(SendEvent owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        keep(call);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!response.isSuccessful()) {
            keep(call);
        }
        response.close();
    }

    private void keep(Call call) {
        if (owner.storage != null) {
            SendEvent.persist(owner, call);
        }
    }
}
