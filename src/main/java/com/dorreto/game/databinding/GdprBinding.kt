/*
 * Holds the inflated root of GDPRDialog's layout, with its content layout, two buttons, text view
 * and header icon, for the dialog to wire.
 */
package com.dorreto.game.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of GDPRDialog's layout that the dialog keeps. */
class GdprBinding(
    private val rootView: LinearLayout,
    val layout: LinearLayout,
    val firstButton: AppCompatButton,
    val secondButton: AppCompatButton,
    val textView: AppCompatTextView,
    val headerIcon: ShapeableImageView
) : ViewBinding {
    /**
     * BaseBindingDialog passes this root to setContentView.
     */
    override fun getRoot() = rootView
}
