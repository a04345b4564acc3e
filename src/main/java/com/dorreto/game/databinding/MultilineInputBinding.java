/*
 * Binds the multiline_input layout, exposing a CustomEditText and its TextInputLayout wrapper as
 * fields. Either inflate overload inflates the layout without attaching it, optionally adds it to
 * a parent, then delegates to bind. bind finds the two children by id and reuses the root as
 * multiRl. A child that cannot be found produces a NullPointerException that carries the child's
 * resource name, so a constructed binding never holds a missing view.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dorreto.game.CustomEditText;
import com.dorreto.game.R;

public final class MultilineInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText multiEditText;

  @NonNull
  public final TextInputLayout multiInput;

  /**
   * The same object as rootView, since bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout multiRl;

  private MultilineInputBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText multiEditText, @NonNull TextInputLayout multiInput,
      @NonNull RelativeLayout multiRl) {
    this.rootView = rootView;
    this.multiEditText = multiEditText;
    this.multiInput = multiInput;
    this.multiRl = multiRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultilineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multiline_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // multiEditText is checked before multiInput. If both are absent, the error names only
      // multiEditText.
      id = R.id.multiEditText;
      CustomEditText multiEditText = ViewBindings.findChildViewById(rootView, id);
      if (multiEditText == null) {
        break missingId;
      }

      id = R.id.multiInput;
      TextInputLayout multiInput = ViewBindings.findChildViewById(rootView, id);
      if (multiInput == null) {
        break missingId;
      }

      // The direct cast throws ClassCastException when the layout's root is not a RelativeLayout.
      RelativeLayout multiRl = (RelativeLayout) rootView;

      return new MultilineInputBinding((RelativeLayout) rootView, multiEditText, multiInput,
          multiRl);
    }
    // Converts the int id into a name of the form "package:id/entry", which makes the failing view
    // readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
