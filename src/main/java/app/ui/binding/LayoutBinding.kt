/*
 * Builds the banner's views in code and returns handles to the container and its text view. It is
 * built without a parent, so the caller decides where to attach it.
 */
package app.ui.binding

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView

/**
 * The views of the widget's overlay banner: a rounded shape holding one line of text. It is made
 * unattached; the caller adds it where it belongs.
 */
class LayoutBinding private constructor(val layout: ConstraintLayout, val messageView: MobilistenTextView) {
    val root: ConstraintLayout get() = layout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding {
            // The parent's context is used when there is a parent, so the banner takes the
            // parent's theme; otherwise the inflater's context is used.
            val context = parent?.context ?: inflater.context
            val layout = ConstraintLayout(context)
            // The corner radius is 8 dp turned into pixels; at density 2.75 that is 22 px. No fill
            // colour is set here.
            layout.background = GradientDrawable().apply { cornerRadius = 8 * context.resources.displayMetrics.density }
            val messageView = MobilistenTextView(context)
            messageView.gravity = Gravity.CENTER
            layout.addView(messageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The params are set on the layout before it has a parent, so a later plain addView
            // keeps full width and wrapped height.
            layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return LayoutBinding(layout, messageView)
        }
    }
}
