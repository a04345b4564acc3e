/*
 * Robolectric tests of the app's dialog activities. Each dialog is opened fully set up, a button
 * is clicked by its resource id, and the test checks the stored preference, the next activity
 * started, or the result handed back. GDPR consent is saved under the listener's key. The explain
 * screen's close-without-consent button is expected to appear once the launches exceed the stored
 * frequency. The purchase and welcome dialogs finish with RESULT_OK and a button number, and on
 * sw600dp screens their button rows take half the root's width.
 */
package com.dorreto.game.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import base.DialogClickListener;

import prefs.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
  /**
   * Field initializers run for each test instance, so this reads the preferences of the current
   * test's application.
   */
  private final SharedPreferences prefs =
      PreferenceUtils.getPreferences(RuntimeEnvironment.getApplication());

  private static <T extends Activity> T open(Class<T> dialog, Intent intent) {
    return Robolectric.buildActivity(dialog, intent).setup().get();
  }

  private static <T extends Activity> T open(Class<T> dialog) {
    return open(dialog, new Intent(RuntimeEnvironment.getApplication(), dialog));
  }

  private static String nextStarted(Activity activity) {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  /**
   * Checks that the dialog finished with RESULT_OK and returns the pressed button's number from
   * the result extra, or -1 when that extra is absent.
   */
  private static int pressed(Activity activity) {
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    return shadowOf(activity).getResultIntent().getIntExtra(DialogClickListener.EXTRA_BUTTON, -1);
  }

  @Test
  public void gdprButtonsStoreTheChoiceAndDeclineExplains() {
    GDPRDialog dialog = open(GDPRDialog.class);
    dialog.findViewById(2131362186).performClick();
    assertTrue(prefs.getBoolean(GdprDialogClickListener.KEY_CONSENT, false));
    assertTrue(dialog.isFinishing());

    dialog = open(GDPRDialog.class);
    dialog.findViewById(2131362188).performClick();
    // Defaulting to true makes this pass only if false was actually stored, not merely left unset.
    assertFalse(prefs.getBoolean(GdprDialogClickListener.KEY_CONSENT, true));
    assertEquals(ExplainGDPRDialog.class.getName(), nextStarted(dialog));
  }

  @Test
  public void explainOffersClosingWithoutConsentOnlyAfterMoreLaunchesThanTheFrequency() {
    // commit writes synchronously, so the dialog opened next already sees these values.
    prefs.edit().putLong("launchTimes", 5).putLong("gdprFrequency", 5).commit();
    ExplainGDPRDialog dialog = open(ExplainGDPRDialog.class);
    assertEquals(View.GONE, dialog.findViewById(2131362655).getVisibility());
    dialog.findViewById(2131362614).performClick();
    assertEquals(GDPRDialog.class.getName(), nextStarted(dialog));

    // Only launchTimes changes here; the frequency of 5 stays from the first half, so 6 launches
    // exceed it.
    prefs.edit().putLong("launchTimes", 6).commit();
    dialog = open(ExplainGDPRDialog.class);
    dialog.findViewById(2131362655).performClick();
    assertTrue(dialog.isFinishing());
    // Closing without consent finishes the dialog and starts nothing else.
    assertTrue(shadowOf(dialog).getNextStartedActivity() == null);
  }

  @Test
  public void purchaseShowsTheCallersMessageAndHandsBackTheButton() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseDialog.class)
        .putExtra("message", "Remove the ads for good?");
    PurchaseDialog dialog = open(PurchaseDialog.class, intent);
    assertEquals("Remove the ads for good?",
        ((TextView) dialog.findViewById(2131362950)).getText().toString());
    dialog.findViewById(2131362972).performClick();
    assertEquals(1, pressed(dialog));
  }

  @Test
  public void purchaseShowsThePremiumTexts() {
    // With the premium flag set, the dialog shows its premium texts and hides the button that
    // reported 1 in the previous test, leaving one that reports 2.
    prefs.edit().putBoolean("isPremium", true).commit();
    PurchaseDialog dialog = open(PurchaseDialog.class);
    assertEquals(dialog.getString(2131952202),
        ((TextView) dialog.findViewById(2131362950)).getText().toString());
    assertEquals(dialog.getString(2131952201),
        ((TextView) dialog.findViewById(2131362159)).getText().toString());
    assertEquals(View.GONE, dialog.findViewById(2131362972).getVisibility());
    dialog.findViewById(2131362160).performClick();
    assertEquals(2, pressed(dialog));
  }

  @Test
  public void welcomeHandsBackTheButton() {
    WelcomeDialog dialog = open(WelcomeDialog.class);
    dialog.findViewById(2131362940).performClick();
    assertEquals(1, pressed(dialog));
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void onTabletsTheButtonRowsTakeHalfTheWidth() {
    WelcomeDialog welcome = open(WelcomeDialog.class);
    PurchaseDialog purchase = open(PurchaseDialog.class);
    for (View row : new View[] {welcome.findViewById(2131362943), purchase.findViewById(2131362958)}) {
      View root = (View) row.getParent();
      assertTrue(row.getWidth() > 0);
      // A delta of 1 allows for integer halving: a root of 601 px gives 300, so a row of 301 still
      // passes.
      assertEquals(root.getWidth() / 2, row.getWidth(), 1);
    }
    welcome.findViewById(2131362940).performClick();
    assertEquals(1, pressed(welcome));
    purchase.findViewById(2131362972).performClick();
    assertEquals(1, pressed(purchase));
  }
}
