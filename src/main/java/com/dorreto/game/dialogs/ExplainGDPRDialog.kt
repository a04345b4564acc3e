/*
 * Inflates the explanation layout, checks that each required child view exists, and wraps the
 * found views in an ExplainGdprBinding whose layout and header icon go to the base dialog's
 * contentLayout and headerIcon. The lookups stop at the first missing view and throw a
 * NullPointerException naming that resource. setupListeners casts binding back to
 * ExplainGdprBinding, so it expects initViews to have stored one first. The first button always
 * gets a listener, and the second button gets one only when the stored launch count is greater
 * than the stored GDPR frequency.
 */
package com.dorreto.game.dialogs

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import base.BaseBindingDialog
import com.dorreto.game.databinding.ExplainGdprBinding
import com.google.android.material.imageview.ShapeableImageView
import prefs.PreferenceUtils

class ExplainGDPRDialog : BaseBindingDialog() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun initViews() {
        // The null parent and attachToRoot false leave the view unattached; the root is later cast
        // to LinearLayout.
        val view = layoutInflater.inflate(2131558534, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = 2131362158
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362158)
        if (layout != null) {
            missingId = 2131362199
            // This check and the text view check below only confirm the views exist; neither view
            // is passed to the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362199) != null) {
                missingId = 2131362200
                val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362200)
                if (icon != null) {
                    missingId = 2131362201
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362201) != null) {
                        missingId = 2131362614
                        val firstButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362614)
                        if (firstButton != null) {
                            missingId = 2131362655
                            val secondButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362655)
                            if (secondButton != null) {
                                // The cast assumes the layout root is a LinearLayout; any other
                                // root type throws ClassCastException here.
                                binding = ExplainGdprBinding(view as LinearLayout, layout, firstButton, secondButton, icon)
                                contentLayout = (binding as ExplainGdprBinding).layout
                                headerIcon = (binding as ExplainGdprBinding).headerIcon
                                return
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id from the check that failed, so if only the second button is
        // absent, the message names the second button's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        val prefs = PreferenceUtils.getPreferences(this)

        (binding as ExplainGdprBinding).apply {
            // This listener gets index 0 and the second button's listener gets index 1, both with
            // this dialog.
            firstButton.setOnClickListener(ExplainDialogClickListener(this@ExplainGDPRDialog, 0))
            // The second button is offered only once launches exceed the GDPR frequency
            if (PreferenceUtils.getLong(prefs, "launchTimes") >
                PreferenceUtils.getLong(prefs, "gdprFrequency")
            ) {
                // The comparison is strict, so when launchTimes is 5 and gdprFrequency is 5, this
                // is skipped and the button keeps the layout's visibility with no listener.
                secondButton.visibility = View.VISIBLE
                secondButton.setOnClickListener(ExplainDialogClickListener(this@ExplainGDPRDialog, 1))
            }
        }
    }
}
