/*
 * Links adapter initialization to the loader: on success it starts loading an ad with a fresh
 * payload for the stored activity, and on failure it reports the load as failed.
 */
package dortanex.tech.core.mediation;

import android.app.Activity;

import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.AdapterInitializationListener;

public final class AdapterInitCallback implements AdapterInitializationListener {

	final Activity activity;
	final MediationAdLoader loader;

	public AdapterInitCallback(final MediationAdLoader loader, final Activity activity) {
			this.loader = loader;
			this.activity = activity;
	}

	@Override
	public void onInitializationFailed(AdException exception) {
		loader.onAdLoadFailed(exception);
	}

	@Override
	public void onInitializationFinished() {
			loader.loadAd(activity, loader.createPayload());
	}

}
