/*
 * Wraps the activity_main layout so callers reach its loading image and progress text as typed
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind, and bind can also be used on a tree inflated elsewhere. bind checks that both required
 * children exist before it constructs anything. A missing child or a root that is not a
 * LinearLayout stops construction with an exception, so a binding that exists has every field set.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView loadingAnim;

  @NonNull
  public final AppCompatTextView tvProgress;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView loadingAnim, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but attach
    // is always false here. The add happens below only when requested, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_anim;
      AppCompatImageView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, loadingAnim, tvProgress);
    }
    // Turns the numeric id into its resource name. For example, a missing tv_progress puts
    // "com.dorreto.game:id/tv_progress" into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
