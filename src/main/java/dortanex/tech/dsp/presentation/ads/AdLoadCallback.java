/*
 * Turns a callback result into a consent-aware fetch: the result is taken as a string, and the
 * owning context's ad is fetched for its activity, with a new AdResponseCallback bound to the same
 * context.
 */
package dortanex.tech.dsp.presentation.ads;

import common.Callback;

public final class AdLoadCallback extends Callback {

  final AdContext owner;

  public AdLoadCallback(AdContext adContext) {
    owner = adContext;
  }

  @Override
  public void onResult(Object result) {
    String value = (String) result;
    notifyListener(value);
  }

  public void notifyListener(String ifa) {
    owner.ad.fetchWithConsent(owner.activity,
        new AdResponseCallback(owner));
  }
}
