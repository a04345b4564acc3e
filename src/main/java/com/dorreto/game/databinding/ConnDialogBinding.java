/*
 * Inflates the conn_dialog layout and keeps typed references to its three buttons, ignore, mobile
 * and wifi, under a ScrollView root. Callers either use inflate, which loads the layout and then
 * runs bind, or call bind directly on a view tree already built from that layout. bind looks up
 * every child by id at once, so a layout missing any of them fails when the binding is created
 * rather than later when a field is used. All references are final and set once.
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

public final class ConnDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton ignore;

    @NonNull
    public final AppCompatButton mobile;

    @NonNull
    public final AppCompatButton wifi;

    /**
     * Private, so bind is the only way to build an instance, and every instance has passed its id
     * checks.
     */
    private ConnDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton ignore,
            @NonNull AppCompatButton mobile, @NonNull AppCompatButton wifi) {
        this.rootView = rootView;
        this.ignore = ignore;
        this.mobile = mobile;
        this.wifi = wifi;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is done by
        // hand afterwards; when attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.conn_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the lookup, so a break leaves id holding the first
        // missing view in the order ignore, mobile, wifi; for example, if only mobile and wifi are
        // absent, the message names ignore.
        missingId: {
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

            // The cast requires the layout root to be a ScrollView; any other root type throws
            // ClassCastException here.
            return new ConnDialogBinding((ScrollView) rootView, ignore, mobile, wifi);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
