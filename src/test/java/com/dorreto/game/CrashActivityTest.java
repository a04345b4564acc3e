/*
 * Robolectric tests of the crash screen. It shows the error from its intent in a dialog whose
 * restart button opens the start screen and whose close button dismisses it, and either button
 * finishes the activity. The start screen's uncaught-exception handler opens that screen with the
 * error text.
 */
package com.dorreto.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {
  /**
   * Builds a fully set-up crash activity carrying one error string, so each call gives a fresh
   * activity and dialog.
   */
  private CrashActivity crash() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class)
        .putExtra(com.dorreto.game.dialogs.CrashDialog.EXTRA_ERROR, "java.lang.IllegalStateException: boom");
    return Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
  }

  @Test
  public void showsTheErrorAndRestartsOrCloses() {
    CrashActivity activity = crash();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("java.lang.IllegalStateException: boom",
        ((TextView) dialog.findViewById(R.id.error_desc)).getText().toString());
    dialog.findViewById(R.id.restart).performClick();
    assertEquals(MainActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());

    // A fresh activity is needed because the first one finished after restart.
    activity = crash();
    dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.close).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void crashHandlerOfTheStartScreenOpensCrashActivity() throws Exception {
    // WorkManager has to exist before the start screen is built, as on a device.
    WorkHost.start();
    Robolectric.buildActivity(MainActivity.class).setup();
    // Calls the installed handler directly on the test thread; the expected extra is the
    // exception's toString, class name then message.
    Thread.getDefaultUncaughtExceptionHandler()
        .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CrashActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("java.lang.IllegalStateException: boom", started.getStringExtra(com.dorreto.game.dialogs.CrashDialog.EXTRA_ERROR));
  }
}
