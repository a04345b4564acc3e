/*
 * Binds the connection_dialog layout, exposing an inner container and three buttons named ignore,
 * mobile and wifi as fields. Both inflate overloads build the tree from the layout and forward it
 * to bind. bind looks up the four views in a fixed order and builds the object only when all of
 * them are found. The first absent id ends the search and is reported by name in a
 * NullPointerException, so ids after it are not checked.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class ConnectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, so it is a different object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout connRoot;

  @NonNull
  public final AppCompatButton ignore;

  @NonNull
  public final AppCompatButton mobile;

  @NonNull
  public final AppCompatButton wifi;

  private ConnectionDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout connRoot,
      @NonNull AppCompatButton ignore, @NonNull AppCompatButton mobile,
      @NonNull AppCompatButton wifi) {
    this.rootView = rootView;
    this.connRoot = connRoot;
    this.ignore = ignore;
    this.mobile = mobile;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-based layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; the add below happens only on request, and
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.connection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is conn_root, ignore, mobile, wifi. If both mobile and wifi are missing,
      // only mobile is named in the error.
      id = R.id.conn_root;
      LinearLayout connRoot = ViewBindings.findChildViewById(rootView, id);
      if (connRoot == null) {
        break missingId;
      }

      id = R.id.ignore;
      AppCompatButton ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.mobile;
      AppCompatButton mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.wifi;
      AppCompatButton wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ConnectionDialogBinding((LinearLayout) rootView, connRoot, ignore, mobile, wifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
