/*
 * Inflates explain_gdpr_dialog and binds its two buttons, ok and proceed, beneath a ScrollView
 * root. Creation goes through inflate, which loads and optionally attaches the layout, and then
 * through bind, which checks both ids before the private constructor runs. A layout lacking either
 * button fails immediately with the missing id in the message.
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

public final class ExplainGdprDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton ok;

    @NonNull
    public final AppCompatButton proceed;

    private ExplainGdprDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton ok,
            @NonNull AppCompatButton proceed) {
        this.rootView = rootView;
        this.ok = ok;
        this.proceed = proceed;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExplainGdprDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExplainGdprDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated without attaching, so it takes layout params from parent; parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.explain_gdpr_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExplainGdprDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ok first, then proceed; if both are absent, the message names ok, because
        // the block exits at the first failure.
        missingId: {
            id = R.id.ok;
            AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.proceed;
            AppCompatButton proceed = ViewBindings.findChildViewById(rootView, id);
            if (proceed == null) {
                break missingId;
            }

            // Requires a ScrollView root; another root type throws ClassCastException.
            return new ExplainGdprDialogBinding((ScrollView) rootView, ok, proceed);
        }
        // Builds the error text from the id that failed last, as stored in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
