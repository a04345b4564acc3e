/*
 * Inflates rate_dialog and binds a rating bar, ratingBar, and a submit button under a LinearLayout
 * root. inflate creates the view tree, optionally attaches it, and passes it to bind, which checks
 * both children before the private constructor runs. If either child is absent, bind throws and
 * names the first id it could not find.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class RateDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final AppCompatButton submit;

    private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatButton submit) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.submit = submit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root uses the parent's layout params but is attached manually afterwards; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.rate_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The rating bar id is an integer literal rather than an R.id field, and the same
            // value drives the lookup and the error message; getResourceName throws
            // Resources.NotFoundException if no resource has that value.
            id = 2131362430;
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.submit;
            // submit is searched only after the rating bar is found, so a missing rating bar is
            // always the one reported.
            AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new RateDialogBinding((LinearLayout) rootView, ratingBar, submit);
        }
        // Resolves the failing id to its resource name so the exception identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
