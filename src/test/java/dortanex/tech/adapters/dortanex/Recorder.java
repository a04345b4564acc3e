/*
 * Plays the SDK core's side toward the adapter. One object supplies the app id, unit id and server
 * parameters and receives every listener callback, noting each as a short event name; failures
 * also keep their AdException in error. Tests poll heard and compare events in order.
 */
package dortanex.tech.adapters.dortanex;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.AdapterInitializationListener;
import dortanex.tech.adnetwork.AdapterInitializationParameters;
import dortanex.tech.adnetwork.BannerAdapterListener;
import dortanex.tech.adnetwork.BannerAdapterParameters;
import dortanex.tech.adnetwork.BannerConfig;
import dortanex.tech.adnetwork.MediationInfo;
import dortanex.tech.adnetwork.RewardedAdapterListener;

/** The SDK core's part toward the adapter: its parameters, and listeners that note each event. */
class Recorder implements RewardedAdapterListener, AdapterInitializationListener,
    BannerAdapterListener, BannerAdapterParameters, AdapterInitializationParameters {
  /**
   * Callbacks can come from threads other than the one polling heard; the copy-on-write list lets
   * contains and the final list comparison read while events are appended.
   */
  final List<String> events = new CopyOnWriteArrayList<>();
  final HashMap<String, Object> serverParameters = new HashMap<>();
  /**
   * Volatile so that an error set on a callback thread is seen by the test thread.
   */
  volatile AdException error;
  String unitId;

  Recorder(String appId, String unitId) {
    // getServerParameters returns this map itself, so the test reads what the adapter leaves in
    // it, such as app_id afterwards.
    serverParameters.put("app_id", appId);
    this.unitId = unitId;
  }

  boolean heard(String event) {
    return events.contains(event);
  }

  /**
   * The error is set before the event is added, so a test that sees the event also sees the error
   * it came with.
   */
  private void failed(String event, AdException exception) {
    error = exception;
    events.add(event);
  }

  @Override public void onAdLoaded(MediationInfo info) { events.add("loaded"); }
  @Override public void onAdLoadFailed(AdException exception) { failed("loadFailed", exception); }
  @Override public void onAdShown(MediationInfo info) { events.add("shown"); }
  @Override public void onAdShowFailed(AdException exception) { failed("showFailed", exception); }
  @Override public void onClicked(MediationInfo info) { events.add("clicked"); }
  @Override public void onAdClosed() { events.add("closed"); }
  @Override public void onVideoStarted() { events.add("videoStarted"); }
  @Override public void onVideoCompleted() { events.add("videoCompleted"); }
  @Override public void onUserRewarded() { events.add("rewarded"); }
  @Override public void onInitializationFinished() { events.add("initialized"); }
  @Override public void onInitializationFailed(AdException exception) { failed("initFailed", exception); }
  @Override public HashMap<String, Object> getServerParameters() { return serverParameters; }
  @Override public boolean hasUserConsent() { return false; }
  @Override public String getAdUnitId() { return unitId; }
  @Override public String getThirdPartyAdPlacementId() { return null; }
  @Override public BannerConfig getBannerConfig() { return new BannerConfig(1); }
}
