/*
 * Binds the input_text layout, a RelativeLayout containing a TextInputLayout and a CustomEditText,
 * to typed fields. The inflate overloads create the tree and pass it to bind. bind requires
 * editText and input to be found by id before it constructs the object. The root itself is exposed
 * twice, as the private rootView and as rl. Any missing child ends in a NullPointerException
 * naming its id.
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

public final class InputTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final TextInputLayout input;

  /**
   * Refers to the root RelativeLayout itself, the same object getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final RelativeLayout rl;

  private InputTextBinding(@NonNull RelativeLayout rootView, @NonNull CustomEditText editText,
      @NonNull TextInputLayout input, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.editText = editText;
    this.input = input;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_text, parent, false);
    // The inflater call never attaches, so the add only happens here, and attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editText;
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // No id lookup is made for rl; the root is cast directly, so a root of any other type throws
      // ClassCastException here.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new InputTextBinding((RelativeLayout) rootView, editText, input, rl);
    }
    // For example, when editText is present but input is missing, id still holds R.id.input, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
