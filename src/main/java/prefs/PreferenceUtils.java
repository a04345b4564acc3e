/*
 * Opens the app's private preferences file, named after the package, and reads longs and booleans
 * from it, giving 0 and false for missing keys.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences: launch count, consent, premium flag. */
public final class PreferenceUtils {
  private PreferenceUtils() {
  }

  public static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(context.getPackageName() + "_preferences",
        Context.MODE_PRIVATE);
  }

  public static long getLong(SharedPreferences prefs, String key) {
    return prefs.getLong(key, 0L);
  }

  public static boolean getBoolean(SharedPreferences prefs, String key) {
    return prefs.getBoolean(key, false);
  }
}
