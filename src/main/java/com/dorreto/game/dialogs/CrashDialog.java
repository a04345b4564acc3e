package com.dorreto.game.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dorreto.game.MainActivity;
import com.dorreto.game.databinding.RestartDialogBinding;

/** The crash dialog. */
public final class CrashDialog {
  /** The crash's text, which the crash handler hands to CrashActivity. */
  public static final String EXTRA_ERROR = "error";

  private CrashDialog() {
  }

  /**
   * Shows the error of the activity's intent: restart opens the launcher again, close ends the
   * dialog, and the activity too when finishOnClose is set.
   */
  public static void show(Activity activity, boolean finishOnClose) {
    RestartDialogBinding binding = RestartDialogBinding.inflate(activity.getLayoutInflater());
    binding.errorDesc.setText(activity.getIntent().getStringExtra(EXTRA_ERROR));
    AlertDialog dialog = new AlertDialog.Builder(activity)
        .setView(binding.getRoot())
        .setCancelable(false)
        .create();
    binding.restart.setOnClickListener(v -> {
      dialog.dismiss();
      activity.startActivity(new Intent(activity, MainActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      activity.finish();
    });
    binding.close.setOnClickListener(v -> {
      dialog.dismiss();
      if (finishOnClose) {
        activity.finish();
      }
    });
    dialog.show();
  }
}
