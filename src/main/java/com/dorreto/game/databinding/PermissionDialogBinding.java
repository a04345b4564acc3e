/*
 * Inflates permission_dialog and keeps references to its two buttons, allow and permLater, under a
 * ScrollView root. inflate loads the layout, optionally attaches it, and returns the result of
 * bind. bind resolves both buttons by id, and the private constructor runs only when both are
 * found, so a returned binding never holds a missing button.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton allow;

    @NonNull
    public final AppCompatButton permLater;

    private PermissionDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton allow,
            @NonNull AppCompatButton permLater) {
        this.rootView = rootView;
        this.allow = allow;
        this.permLater = permLater;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root takes layout params from parent but is attached manually; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        int id;
        // allow is checked before perm_later; if both are absent, the exception names allow.
        missingId: {
            id = R.id.allow;
            AppCompatButton allow = ViewBindings.findChildViewById(rootView, id);
            if (allow == null) {
                break missingId;
            }

            id = R.id.perm_later;
            AppCompatButton permLater = ViewBindings.findChildViewById(rootView, id);
            if (permLater == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a ScrollView.
            return new PermissionDialogBinding((ScrollView) rootView, allow, permLater);
        }
        // Turns the id left in id into a resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
