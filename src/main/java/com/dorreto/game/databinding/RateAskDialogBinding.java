/*
 * Inflates rate_ask_dialog and binds a text view, emulator, and a button, googlePlay, under a
 * ScrollView root. inflate loads the layout and optionally attaches it, then bind looks up both
 * children and creates the binding only when both exist. In this layout the google_play id is
 * expected to be an AppCompatButton, and the typed lookup enforces that.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class RateAskDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatTextView emulator;

    @NonNull
    public final AppCompatButton googlePlay;

    private RateAskDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView emulator,
            @NonNull AppCompatButton googlePlay) {
        this.rootView = rootView;
        this.emulator = emulator;
        this.googlePlay = googlePlay;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RateAskDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateAskDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, and the root is added to it afterwards only if
        // requested; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.rate_ask_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateAskDialogBinding bind(@NonNull View rootView) {
        int id;
        // emulator is looked up before google_play; if both are missing, the message names
        // emulator.
        missingId: {
            id = R.id.emulator;
            AppCompatTextView emulator = ViewBindings.findChildViewById(rootView, id);
            if (emulator == null) {
                break missingId;
            }

            id = R.id.google_play;
            // A view with this id that is not an AppCompatButton throws ClassCastException here
            // rather than being reported as missing.
            AppCompatButton googlePlay = ViewBindings.findChildViewById(rootView, id);
            if (googlePlay == null) {
                break missingId;
            }

            // Requires a ScrollView layout root; any other type fails this cast.
            return new RateAskDialogBinding((ScrollView) rootView, emulator, googlePlay);
        }
        // Builds the exception message from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
