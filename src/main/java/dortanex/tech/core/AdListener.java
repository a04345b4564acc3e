/*
 * Callbacks for an ad's lifecycle: loaded, load failed, shown, closed and show failed, each given
 * the ad's payload.
 */
package dortanex.tech.core;

import dortanex.tech.adnetwork.AdException;

public interface AdListener {

	void onAdLoaded(AdPayload adPayload);

	void onAdLoadFailed(AdPayload adPayload, AdException adException);

	void onAdShown(AdPayload adPayload);

	void onAdClosed(AdPayload adPayload);

	void onAdShowFailed(AdPayload adPayload, AdException adException);

}
