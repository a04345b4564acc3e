/*
 * Inflates the dialog layout, checks that every child view it needs is present, and then fills in
 * texts and click handlers according to a stored "isPremium" flag. When the flag is false, the
 * message comes from the launching intent's "message" extra, and the retry button and play view
 * get handlers 0 and 1. When the flag is true, fixed string resources replace the title, message
 * and button label, the button gets handler 2, and the extra text and play view are hidden. In
 * both branches the close view gets handler 3. A missing view makes onCreate throw before any
 * content is set.
 */
package com.dorreto.game.dialogs;

import base.BaseDialogActivity;
import base.DialogClickListener;

import prefs.PreferenceUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

/**
 * Dialog showing either the caller's message or fixed premium texts. Click handlers are
 * DialogClickListener instances told apart only by the integer 0 to 3.
 */
public final class PurchaseDialog extends BaseDialogActivity {
    /**
     * Used as the width of the weighted layout's params below. A width of 0 combined with a weight
     * lets a horizontal LinearLayout size that child from its weight share instead of its content.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Child views are kept as locals and are only wired up once all of them are found, so no
     * handler is attached to a partly built layout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and is not attached here; setContentView attaches it
        // later, once the lookups succeed.
        View root = getLayoutInflater().inflate(2131558849, null, false);

        // Required children are looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.actions;
        if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.actions) != null) {
            // missingId is advanced before each lookup, so when the chain stops, it names the view
            // that was not found and not the previous one.
            missingId = 2131362159;
            TextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131362159);
            if (titleView != null) {
                missingId = 2131362160;
                AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131362160);
                if (retryButton != null) {
                    missingId = 2131362318;
                    // This view and the layouts at the actions and 2131362956 ids are only checked
                    // for presence; nothing else is done with them.
                    if ((AppCompatImageView) ViewBindings.findChildViewById(root, 2131362318) != null) {
                        missingId = 2131362950;
                        TextView messageView = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131362950);
                        if (messageView != null) {
                            missingId = 2131362956;
                            if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131362956) != null) {
                                missingId = 2131362957;
                                View closeView = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362957);
                                if (closeView != null) {
                                    missingId = 2131362958;
                                    View weightedLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362958);
                                    if (weightedLayout != null) {
                                        missingId = 2131362972;
                                        View playView = (AppCompatImageView) ViewBindings.findChildViewById(root,
                                                2131362972);
                                        if (playView != null) {
                                            missingId = 2131363024;
                                            View extraTextView = (AppCompatTextView) ViewBindings.findChildViewById(root,
                                                    2131363024);
                                            if (extraTextView != null) {
                                                // The layout's root must be a LinearLayout,
                                                // otherwise this cast throws ClassCastException.
                                                LinearLayout layout = (LinearLayout) root;

                                                // The boolean resource can differ by configuration;
                                                // when it is true, the layout gets width 0 and
                                                // weight 0.5 and shares space with its siblings by
                                                // weight.
                                                if (getResources().getBoolean(2131034118)) {
                                                    weightedLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                                        DEFAULT_VALUE, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                                                    ));
                                                }

                                                // The content is set only after every lookup has
                                                // passed, so a failed lookup never shows a
                                                // half-filled dialog.
                                                setContentView(layout);

                                                var message = getIntent().getStringExtra("message");
                                                // The flag is read through PreferenceUtils from this
                                                // activity's preferences on every creation, so a
                                                // change takes effect the next time the dialog is
                                                // created.
                                                var isPremium = PreferenceUtils.getBoolean(
                                                        PreferenceUtils.getPreferences(this), "isPremium");

                                                if (!isPremium) {
                                                    // The intent extra is shown as given; in this branch
                                                    // the title and button keep their layout texts.
                                                    messageView.setText(message);

                                                    retryButton.setOnClickListener(new DialogClickListener(this, 0));
                                                    playView.setOnClickListener(new DialogClickListener(this, 1));
                                                } else {
                                                    messageView.setText(getString(2131952202));
                                                    titleView.setText(getString(2131952201));

                                                    // GONE rather than INVISIBLE, so hidden views take
                                                    // no space in the layout.
                                                    extraTextView.setVisibility(View.GONE);

                                                    retryButton.setText(getString(2131952203));
                                                    retryButton.setOnClickListener(new DialogClickListener(this, 2));

                                                    playView.setVisibility(View.GONE);
                                                }

                                                closeView.setOnClickListener(new DialogClickListener(this, 3));
                                                // Returning here skips the throw below, which is
                                                // reached only when some lookup returned null.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
