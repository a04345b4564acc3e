/*
 * Inflates force_update_dialog and binds a single image button, googlePlay, under a ScrollView
 * root. inflate loads the layout, optionally attaches it, and hands the root to bind, which looks
 * up the button once and throws if it is absent. Apart from the two final references set in the
 * constructor, there is no state.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class ForceUpdateDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatImageButton googlePlay;

    private ForceUpdateDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageButton googlePlay) {
        this.rootView = rootView;
        this.googlePlay = googlePlay;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here and gets the root added afterwards; it
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.force_update_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, any break out of this block reports R.id.google_play.
        missingId: {
            id = R.id.google_play;
            // The found view must be an AppCompatImageButton; a view with this id but another
            // class throws ClassCastException at this assignment instead of taking the missing-id
            // path.
            AppCompatImageButton googlePlay = ViewBindings.findChildViewById(rootView, id);
            if (googlePlay == null) {
                break missingId;
            }

            // Requires the layout root to be a ScrollView.
            return new ForceUpdateDialogBinding((ScrollView) rootView, googlePlay);
        }
        // Resolves the numeric id to a readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
