package dortanex.tech.core.mediation;

import androidx.annotation.NonNull;

import java.io.IOException;

import v5.I;
import v5.j_2;
import v5.k;

public final class MediationRequestCallback implements k {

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
	public void onFailure(@NonNull j_2 call, @NonNull IOException e) {

		owner.trackEvent("ad_request_failed");

		// Activity.runOnUiThread moves the loader notification onto the main thread.
		MediationAdLoader.getActivity(owner).runOnUiThread(new CallbackRunnable(this, 0));
	}

	@Override
	public void onResponse(@NonNull j_2 call, @NonNull I response) {

		// Only status 200 counts as registered. Any other code is tracked as failed, but the
		// loader is still notified.
		if (response.f == 200) {
			owner.trackEvent("ad_request_registered");
		} else {
			owner.trackEvent("ad_request_failed");
		}

		MediationAdLoader.getActivity(owner).runOnUiThread(new CallbackRunnable(this, 1));
	}

	/**
	 * Both notifications call onRequestCompleted, so the loader completes whether the request
	 * succeeded or failed.
	 */
	private void notifyFailure() {
		owner.onRequestCompleted();
	}

	private void notifySuccess() {
		owner.onRequestCompleted();
	}

}
