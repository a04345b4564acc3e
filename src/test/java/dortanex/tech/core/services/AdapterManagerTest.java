/*
 * Checks how an adapter's initialization is tracked by id. Callbacks added while it runs are held,
 * each hears the one answer once, and a second notify finds none left.
 */
package dortanex.tech.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import dortanex.tech.adnetwork.AdException;
import dortanex.tech.adnetwork.AdapterInitializationListener;

import org.junit.Test;

/** The network adapter initializes once: loads that come meanwhile wait and hear its answer. */
public class AdapterManagerTest {
  private static AdapterInitializationListener note(List<String> heard, String who) {
    return new AdapterInitializationListener() {
      @Override public void onInitializationFinished() { heard.add(who + " finished"); }
      @Override public void onInitializationFailed(AdException e) { heard.add(who + " failed"); }
    };
  }

  @Test
  public void waitingLoadsHearTheOneInitializationOnce() {
    AdapterManager manager = new AdapterManager();
    List<String> heard = new ArrayList<>();
    // Adding a callback for id 0 is what marks that id as initializing.
    manager.addInitCallback(0, note(heard, "first"));
    manager.addInitCallback(0, note(heard, "second"));
    assertTrue(manager.isInitializing(0));
    manager.notifyInitializationFinished(0);
    // The repeated notify adds nothing, since the first one cleared the waiting callbacks.
    manager.notifyInitializationFinished(0);
    assertEquals(List.of("first finished", "second finished"), heard);
    assertFalse(manager.isInitializing(0));

    manager.addInitCallback(1, note(heard, "third"));
    manager.notifyInitializationFailed(1, new AdException(7));
    // With no adapter to load for id 5, the listener is told of failure at once.
    manager.loadAdapterOrFail(null, null, 5, note(heard, "none"));
    assertEquals(List.of("first finished", "second finished", "third failed", "none failed"), heard);
  }
}
