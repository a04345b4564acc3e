/*
 * Inflates gdpr_dialog and binds a text view, gdpr, and two buttons, gdprNo and gdprYes, under a
 * ScrollView root. inflate builds and optionally attaches the view tree, then bind checks all
 * three ids in a fixed order before constructing the binding. If any view is absent, no binding is
 * created and the exception names the first missing id.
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

public final class GdprDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatTextView gdpr;

    @NonNull
    public final AppCompatButton gdprNo;

    @NonNull
    public final AppCompatButton gdprYes;

    private GdprDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView gdpr,
            @NonNull AppCompatButton gdprNo, @NonNull AppCompatButton gdprYes) {
        this.rootView = rootView;
        this.gdpr = gdpr;
        this.gdprNo = gdprNo;
        this.gdprYes = gdprYes;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static GdprDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GdprDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root use the parent's layout
        // params; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.gdpr_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GdprDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is gdpr, gdpr_no, gdpr_yes; a break leaves id at the first one not found,
        // and later lookups are skipped.
        missingId: {
            id = R.id.gdpr;
            // findChildViewById is generic and takes its return type from this assignment, so a
            // view with this id but not an AppCompatTextView throws ClassCastException here rather
            // than reaching the missing-id path.
            AppCompatTextView gdpr = ViewBindings.findChildViewById(rootView, id);
            if (gdpr == null) {
                break missingId;
            }

            id = R.id.gdpr_no;
            AppCompatButton gdprNo = ViewBindings.findChildViewById(rootView, id);
            if (gdprNo == null) {
                break missingId;
            }

            id = R.id.gdpr_yes;
            AppCompatButton gdprYes = ViewBindings.findChildViewById(rootView, id);
            if (gdprYes == null) {
                break missingId;
            }

            // The layout root must be a ScrollView, or this cast fails.
            return new GdprDialogBinding((ScrollView) rootView, gdpr, gdprNo, gdprYes);
        }
        // The resource name of the failing id becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
