/*
 * Inflates emulator_dialog and exposes its single required button, buy, next to the ScrollView
 * root. inflate optionally attaches the root to a parent and then delegates to bind, which
 * searches the tree once and either builds the binding or throws an exception naming the missing
 * id. The binding holds only these two final references.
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

public final class EmulatorDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton buy;

    private EmulatorDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton buy) {
        this.rootView = rootView;
        this.buy = buy;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmulatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmulatorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params; it must be non-null when attachToParent is true,
        // since addView is then called on it.
        View root = inflater.inflate(R.layout.emulator_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmulatorDialogBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, breaking out of this block always reports R.id.buy.
        missingId: {
            id = R.id.buy;
            AppCompatButton buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            // The layout root must be a ScrollView, or this cast throws ClassCastException.
            return new EmulatorDialogBinding((ScrollView) rootView, buy);
        }
        // Converts the numeric id into its resource name so the exception shows which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
