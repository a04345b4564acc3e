/*
 * Inflates purchase_dialog and binds nine child views under a LinearLayout root: two nested
 * LinearLayouts (actions and purchase), five text views, one button and one image view. inflate
 * loads the layout, optionally attaches it to a parent, and passes the root to bind. bind resolves
 * the children one at a time in a fixed order and builds the binding only when all nine are
 * present; otherwise it throws with the first missing id. Every reference is final and set once,
 * so the binding reflects the view tree as it was at bind time.
 */
package com.dorreto.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorreto.game.R;

public final class PurchaseDialogBinding implements ViewBinding {
    /**
     * The root is a separate view from actions and purchase, which are looked up as children of
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final AppCompatTextView disableAds;

    @NonNull
    public final AppCompatButton disableAdsButton;

    @NonNull
    public final AppCompatTextView productDesc;

    @NonNull
    public final LinearLayout purchase;

    @NonNull
    public final AppCompatImageView restore;

    @NonNull
    public final AppCompatTextView singlePayment;

    @NonNull
    public final AppCompatTextView support;

    @NonNull
    public final AppCompatTextView updates;

    private PurchaseDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actions,
            @NonNull AppCompatTextView disableAds, @NonNull AppCompatButton disableAdsButton,
            @NonNull AppCompatTextView productDesc, @NonNull LinearLayout purchase,
            @NonNull AppCompatImageView restore, @NonNull AppCompatTextView singlePayment,
            @NonNull AppCompatTextView support, @NonNull AppCompatTextView updates) {
        this.rootView = rootView;
        this.actions = actions;
        this.disableAds = disableAds;
        this.disableAdsButton = disableAdsButton;
        this.productDesc = productDesc;
        this.purchase = purchase;
        this.restore = restore;
        this.singlePayment = singlePayment;
        this.support = support;
        this.updates = updates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Root layout params come from parent, and attaching happens afterwards through addView,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.purchase_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseDialogBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in constructor-argument order; the first absent view ends the
        // block, and later ids are not searched. For example, if restore and updates are both
        // missing, only restore is reported.
        missingId: {
            id = R.id.actions;
            LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.disable_ads;
            AppCompatTextView disableAds = ViewBindings.findChildViewById(rootView, id);
            if (disableAds == null) {
                break missingId;
            }

            // R.id.disable_ads and R.id.disableAdsButton are separate ids, bound to a text view
            // and a button respectively.
            id = R.id.disableAdsButton;
            AppCompatButton disableAdsButton = ViewBindings.findChildViewById(rootView, id);
            if (disableAdsButton == null) {
                break missingId;
            }

            // The id is written as an integer literal rather than an R.id field, and both the
            // lookup and, if the view is absent, the error path use this exact value;
            // getResourceName throws Resources.NotFoundException instead of returning a name if no
            // resource has that value.
            id = 2131362423;
            AppCompatTextView productDesc = ViewBindings.findChildViewById(rootView, id);
            if (productDesc == null) {
                break missingId;
            }

            id = R.id.purchase;
            LinearLayout purchase = ViewBindings.findChildViewById(rootView, id);
            if (purchase == null) {
                break missingId;
            }

            id = R.id.restore;
            // restore is an image view rather than a button; a view with this id but a different
            // class throws ClassCastException at this assignment.
            AppCompatImageView restore = ViewBindings.findChildViewById(rootView, id);
            if (restore == null) {
                break missingId;
            }

            id = R.id.single_payment;
            AppCompatTextView singlePayment = ViewBindings.findChildViewById(rootView, id);
            if (singlePayment == null) {
                break missingId;
            }

            id = R.id.support;
            AppCompatTextView support = ViewBindings.findChildViewById(rootView, id);
            if (support == null) {
                break missingId;
            }

            id = R.id.updates;
            AppCompatTextView updates = ViewBindings.findChildViewById(rootView, id);
            if (updates == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new PurchaseDialogBinding((LinearLayout) rootView, actions, disableAds, disableAdsButton,
                    productDesc, purchase, restore, singlePayment, support, updates);
        }
        // Converts whichever id failed into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
