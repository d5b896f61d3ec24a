/*
 * Keeps the viewer activity's fields, toolbar title and subtitle in step with the page the pager
 * selects; scroll callbacks are ignored. Each selection posts a runnable to run after 500 ms. The
 * selected item is then copied into the activity only when the position is inside the list and the
 * item is not null.
 */
package app.imageviewer

import activitytasks.ActivityRunnable
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import viewutils.TimeFormatter
import viewutils.ToolbarUtils

class PageChangeListener(
    val activity: MobilistenImageViewerActivity,
    val bundle: Bundle?,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        activity.j0.transitionImage.postDelayed(ActivityRunnable(activity, 2), 500L)
        if (position < activity.k0.F1().value.size) {
            val carouselImage = activity.k0.F1().value[position]
            if (carouselImage != null) {
                activity.p0 = carouselImage.a
                activity.o0 = carouselImage.b ?: ""
                activity.q0 = carouselImage.d
                activity.r0 = carouselImage.f
                activity.j0.toolbar.title = carouselImage.c
                ToolbarUtils.setSubtitle(
                    activity.j0.toolbar,
                    activity.D(activity.q0) + ", " + TimeFormatter.format(activity.q0),
                )

                // The transition image is shown only on the page whose id equals the bundle's
                // "message_id". With a null bundle, the id is compared with null.
                if (activity.p0 == bundle?.getString("message_id")) {
                    activity.j0.transitionImage.visibility = View.VISIBLE
                } else {
                    activity.j0.transitionImage.visibility = View.GONE
                }
            }
        }
    }
}
