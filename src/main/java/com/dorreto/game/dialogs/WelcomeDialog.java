/*
 * Builds a dialog-style screen from an inflated layout. It checks that six required child views
 * exist, may give the button row a weighted width, shows the layout and wires two of the views to
 * click listeners. A missing child stops creation with an exception that names the absent view's
 * resource.
 */
package com.dorreto.game.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import base.BaseDialogActivity;
import base.DialogClickListener;

public final class WelcomeDialog extends BaseDialogActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the root's own layout params are not resolved here; it
        // becomes the content view only after every check below passes.
        View root = getLayoutInflater().inflate(2131558750, null, false);

        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = 2131361814;
        AppCompatButton cancel = ViewBindings.findChildViewById(root, 2131361814);
        if (cancel != null) {
            missingId = 2131362940;
            AppCompatImageView profile = ViewBindings.findChildViewById(root, 2131362940);
            if (profile != null) {
                missingId = 2131362941;
                // This child is only checked for presence; the found view is not kept.
                if ((AppCompatImageView) ViewBindings.findChildViewById(root, 2131362941) != null) {
                    missingId = 2131362942;
                    if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131362942) != null) {
                        missingId = 2131362943;
                        RelativeLayout buttonsLayout = ViewBindings.findChildViewById(root, 2131362943);
                        if (buttonsLayout != null) {
                            missingId = 2131362944;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(root, 2131362944) != null) {
                                // The cast assumes the layout's root is a LinearLayout; any other
                                // root type throws ClassCastException here.
                                LinearLayout layout = (LinearLayout) root;

                                // When this resource flag is true, a width of 0 with weight 0.5
                                // lets a parent LinearLayout size the button row by weight instead
                                // of by its content.
                                if (getResources().getBoolean(2131034117)) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.weight = 0.5f;
                                    buttonsLayout.setLayoutParams(layoutParams);
                                }

                                setContentView(layout);

                                // Both listeners get this dialog and differ only by the index
                                // passed: 0 for the cancel button, 1 for the profile image.
                                cancel.setOnClickListener(new DialogClickListener(this, 0));

                                profile.setOnClickListener(new DialogClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id tried last, which
        // is the absent one.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
