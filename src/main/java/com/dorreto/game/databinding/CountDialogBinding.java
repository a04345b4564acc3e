/*
 * Wraps the count_dialog layout, whose root view is itself the one text view callers need. inflate
 * loads the layout and passes the root to bind, which does no child lookup, so the same
 * AppCompatTextView object is stored as both rootView and countView.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorreto.game.R;

public final class CountDialogBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView countView;

    private CountDialogBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView countView) {
        this.rootView = rootView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done manually after inflating; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.count_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountDialogBinding bind(@NonNull View rootView) {
        // Fails with a message naming the parameter, rather than letting a null argument pass the
        // cast and reach the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not an AppCompatTextView; getRoot and countView
        // then return the same instance.
        AppCompatTextView countView = (AppCompatTextView) rootView;

        return new CountDialogBinding(countView, countView);
    }
}
