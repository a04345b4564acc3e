/*
 * Each button gets its own instance, which holds that button's index. A click acts on the activity
 * it was built with.
 */
package com.dorreto.game.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** ExplainGDPRDialog's buttons: 0 goes back to GDPRDialog, 1 closes without consent. */
public class ExplainDialogClickListener implements View.OnClickListener {
  private final Activity activity;
  private final int button;

  public ExplainDialogClickListener(Activity activity, int button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View view) {
    // Any index other than 0 only closes.
    if (button == 0) {
      activity.startActivity(new Intent(activity, GDPRDialog.class));
    }
    // Finishing after the start takes this dialog off the back stack.
    activity.finish();
  }
}
