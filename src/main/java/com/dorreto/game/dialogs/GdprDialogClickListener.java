/*
 * Each GDPRDialog button gets an instance holding its index. A click stores the choice in the
 * shared preferences, then closes the dialog.
 */
package com.dorreto.game.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prefs.PreferenceUtils;

/**
 * GDPRDialog's buttons: 0 accepts consent, 1 declines it and opens ExplainGDPRDialog. The choice
 * is stored under {@link #KEY_CONSENT}.
 */
public class GdprDialogClickListener implements View.OnClickListener {
  public static final String KEY_CONSENT = "gdprConsent";

  private final Activity activity;
  private final int button;

  public GdprDialogClickListener(Activity activity, int button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View view) {
    // Only index 0 counts as consent, so any other index is stored as a decline.
    boolean accepted = button == 0;
    // apply updates the in-memory preferences at once and writes them to disk in the background.
    PreferenceUtils.getPreferences(activity).edit().putBoolean(KEY_CONSENT, accepted).apply();
    if (!accepted) {
      // The explanation is started before finish, so it follows this dialog.
      activity.startActivity(new Intent(activity, ExplainGDPRDialog.class));
    }
    activity.finish();
  }
}
