/*
 * Holds the inflated root of ExplainGDPRDialog's layout, with its content layout, two buttons and
 * header icon, for the dialog to wire.
 */
package com.dorreto.game.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of ExplainGDPRDialog's layout that the dialog keeps. */
class ExplainGdprBinding(
    private val rootView: LinearLayout,
    val layout: LinearLayout,
    val firstButton: AppCompatButton,
    val secondButton: AppCompatButton,
    val headerIcon: ShapeableImageView
) : ViewBinding {
    /**
     * BaseBindingDialog passes this root to setContentView.
     */
    override fun getRoot() = rootView
}
