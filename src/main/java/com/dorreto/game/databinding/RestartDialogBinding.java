/*
 * Binds the restart_dialog layout, exposing an error description text, close and restart buttons,
 * and an inner LinearLayout container as fields. The inflate overloads inflate the layout
 * detached, add it to a parent on request, and pass it to bind. bind searches for the four views
 * in a fixed order and returns a binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout for the final
 * cast to succeed.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class RestartDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final AppCompatTextView errorDesc;

  @NonNull
  public final AppCompatButton restart;

  /**
   * Looked up by id under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout restartRoot;

  private RestartDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton close,
      @NonNull AppCompatTextView errorDesc, @NonNull AppCompatButton restart,
      @NonNull LinearLayout restartRoot) {
    this.rootView = rootView;
    this.close = close;
    this.errorDesc = errorDesc;
    this.restart = restart;
    this.restartRoot = restartRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The addView below runs only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.restart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestartDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search order is close, error_desc, restart, restart_root. If both close and restart
      // are missing, the message names close.
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.error_desc;
      AppCompatTextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.restart;
      AppCompatButton restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.restart_root;
      LinearLayout restartRoot = ViewBindings.findChildViewById(rootView, id);
      if (restartRoot == null) {
        break missingId;
      }

      // rootView is cast rather than searched for, so a root of another type throws
      // ClassCastException here.
      return new RestartDialogBinding((LinearLayout) rootView, close, errorDesc, restart,
          restartRoot);
    }
    // For example, a missing error_desc leaves id at R.id.error_desc, whose name
    // "com.dorreto.game:id/error_desc" ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
