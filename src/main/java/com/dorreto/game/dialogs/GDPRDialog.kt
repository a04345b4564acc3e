/*
 * Inflates the GDPR layout and checks seven child views in a fixed order. It builds a GdprBinding
 * from the root, layout, both buttons, the text view and the icon, and hands the layout and header
 * icon to the base dialog. A missing view throws a NullPointerException naming the id of the first
 * failed lookup. setupListeners needs initViews to have stored the binding; it makes links in the
 * text view clickable and gives each button a GdprDialogClickListener with index 0 or 1.
 */
package com.dorreto.game.dialogs

import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import base.BaseBindingDialog
import com.dorreto.game.databinding.GdprBinding
import com.google.android.material.imageview.ShapeableImageView

class GDPRDialog : BaseBindingDialog() {

    override fun initViews() {
        // The null parent and attachToRoot false keep the view unattached until the base dialog
        // uses it.
        val view = layoutInflater.inflate(2131558538, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = 2131362185
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362185)
        if (textView != null) {
            missingId = 2131362186
            val firstButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362186)
            if (firstButton != null) {
                missingId = 2131362187
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362187)
                if (layout != null) {
                    missingId = 2131362188
                    val secondButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362188)
                    if (secondButton != null) {
                        missingId = 2131362199
                        // This check and the one for the text view below only confirm presence;
                        // those views are not kept in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362199) != null) {
                            missingId = 2131362200
                            val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362200)
                            if (icon != null) {
                                missingId = 2131362201
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362201) != null) {
                                    // The cast requires the layout root to be a LinearLayout, or a
                                    // ClassCastException is thrown.
                                    binding = GdprBinding(view as LinearLayout, layout, firstButton, secondButton, textView, icon)
                                    contentLayout = (binding as GdprBinding).layout
                                    headerIcon = (binding as GdprBinding).headerIcon
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId was last set just before the failed lookup, so the message names exactly that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        (binding as GdprBinding).apply {
            // Without LinkMovementMethod, link spans in the text would show but not respond to
            // taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // Unlike ExplainGDPRDialog, both buttons get listeners without any preference check.
            firstButton.setOnClickListener(GdprDialogClickListener(this@GDPRDialog, 0))
            secondButton.setOnClickListener(GdprDialogClickListener(this@GDPRDialog, 1))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
