/*
 * Handles the reply to the loader's mediation request: it records ad_request_registered for a 200
 * and ad_request_failed for any other code or a network error, then calls the loader's
 * onRequestCompleted on the activity's UI thread.
 */
package dortanex.tech.core.mediation;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public final class MediationRequestCallback implements Callback {

	final MediationAdLoader owner;

	public MediationRequestCallback(final MediationAdLoader owner) {
		this.owner = owner;
	}

	public static void runFailureNotification(final MediationRequestCallback callback) {
		callback.notifyFailure();
	}

	public static void runSuccessNotification(final MediationRequestCallback callback) {
		callback.notifySuccess();
	}

	@Override
	public void onFailure(@NonNull Call call, @NonNull IOException e) {

		owner.trackEvent("ad_request_failed");

		// trackEvent runs on the OkHttp thread; only the completion is moved to the UI thread.
		MediationAdLoader.getActivity(owner).runOnUiThread(() -> runFailureNotification(this));
	}

	@Override
	public void onResponse(@NonNull Call call, @NonNull Response response) {

		if (response.code() == 200) {
			owner.trackEvent("ad_request_registered");
		} else {
			owner.trackEvent("ad_request_failed");
		}
		response.close();

		// Non-200 replies take this path too, since both notifications call onRequestCompleted in
		// the same way.
		MediationAdLoader.getActivity(owner).runOnUiThread(() -> runSuccessNotification(this));
	}

	private void notifyFailure() {
		owner.onRequestCompleted();
	}

	private void notifySuccess() {
		owner.onRequestCompleted();
	}

}
