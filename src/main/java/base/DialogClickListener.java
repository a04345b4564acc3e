package base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Closes the dialog and hands the pressed button's index to the caller as the result. */
public class DialogClickListener implements View.OnClickListener {
  public static final String EXTRA_BUTTON = "button";

  private final Activity activity;
  private final int button;

  public DialogClickListener(Activity activity, int button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View view) {
    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_BUTTON, button));
    activity.finish();
  }
}
