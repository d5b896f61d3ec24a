/*
 * Acts as a no-argument callback. Mode 0 calls Z, J and M on the activity in that order and
 * returns Unit, while other modes return the newly built ConstraintLayout.
 */
package app.chat.ui5

import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.theme.ThemeUtil
import app.ui.binding.LayoutBinding
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView

// Mode 0 refreshes the activity state; any other mode inflates a tinted overlay and adds it to the root layout.
internal class ViewSetupLambda(private val activity: SalesIQActivity,
                               private val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            activity.Z()
            activity.J()
            activity.M()
            Unit
        }
        else -> {
            val inflater = activity.layoutInflater
            val container = activity.j0.rootView as CoordinatorLayout?
            val binding = LayoutBinding.inflate(inflater, container)
            val root = binding.root
            // The cast throws unless the inflated root's background is a GradientDrawable, which
            // is then recolored from a theme attribute.
            val drawable = root.background as GradientDrawable
            drawable.setColor(ThemeUtil.getAttributeColor(activity, 2130970414, -1f))
            (binding.messageView as MobilistenTextView).text = activity.getString(2131952498)
            root.background = drawable
            val layout = binding.layout as ConstraintLayout
            val parent = activity.j0.rootView as CoordinatorLayout?
            parent?.addView(layout)
            layout
        }
    }
}
