/*
 * Checks that the repeating page timer depends on its total: with a total of 0 it completes once
 * and the main looper drains, while with 200 ms it completes after that time and leaves another
 * run scheduled.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The interstitial's page timer repeats over the answer's autoCloseTimeout, 0 when it is absent. */
@RunWith(RobolectricTestRunner.class)
public class AdTimerTest {
  /**
   * The one-element array is a counter the anonymous subclass can change, since captured locals
   * must be effectively final.
   */
  private static AdTimer repeating(long total, int[] finished) {
    return new AdTimer(100, total, true) {
      @Override
      public void onComplete() {
        finished[0]++;
      }
    };
  }

  @Test
  public void aRepeatingTimerStartsAgainOnlyWhenItHasATotalToCount() {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    int[] finished = {0};
    repeating(0, finished).start();
    // At most ten tasks run, so a timer that kept rescheduling would leave the looper busy and
    // fail the next assertion.
    for (int i = 0; i < 10 && !looper.isIdle(); i++) {
      looper.runOneTask();
    }
    assertTrue(looper.isIdle());
    assertEquals(1, finished[0]);

    int[] counted = {0};
    repeating(200, counted).start();
    looper.idleFor(Duration.ofMillis(200));
    assertEquals(1, counted[0]);
    assertFalse(looper.getNextScheduledTaskTime().isZero());
  }
}
