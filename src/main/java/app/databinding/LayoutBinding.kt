/*
 * Builds the toast layer in code: a match-parent ConstraintLayout holding one wrap-content view
 * with a rounded background.
 */
package app.databinding

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of the chat screen's toast layer: a full-size layout holding one rounded toast view.
 * It is made unattached; the caller adds it where it belongs.
 */
class LayoutBinding private constructor(val rootLayout: ConstraintLayout, val toastView: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding {
            // Takes the parent's context when there is one, so its theme applies; the parent is
            // not otherwise used and nothing is attached to it.
            val context = parent?.context ?: inflater.context
            val rootLayout = ConstraintLayout(context)
            rootLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val toastView = View(context)
            // The radius is 8 dp in pixels, e.g. 16 px at density 2.0; no colour is set on the
            // drawable here.
            toastView.background = GradientDrawable().apply { cornerRadius = 8 * context.resources.displayMetrics.density }
            rootLayout.addView(toastView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return LayoutBinding(rootLayout, toastView)
        }
    }
}
