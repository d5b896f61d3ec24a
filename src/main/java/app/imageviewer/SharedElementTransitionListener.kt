/*
 * Waits for the activity's shared element transition to end, then attaches the adapter to the
 * image pager and selects an image from the flow's latest value.
 */
package app.imageviewer

import android.transition.Transition
import android.view.Window
import androidx.viewpager.widget.ViewPager
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity

class SharedElementTransitionListener(private val window: Window, private val activity: MobilistenImageViewerActivity): Transition.TransitionListener {

    // The pager gets its adapter only once the shared element transition has finished
    override fun onTransitionEnd(transition: Transition?) {
        window.setSharedElementsUseOverlay(true)
        val pager: ViewPager = activity.j0.imagePager
        pager.adapter = activity.adapter
        // Reads the current value rather than collecting, since the list may have been emitted
        // before the pager had an adapter.
        activity.selectImageInPager(activity.k0.F1().value)
    }

    /**
     * The other callbacks stay empty because only the end of the transition is handled.
     */
    override fun onTransitionResume(transition: Transition?) {}
    override fun onTransitionPause(transition: Transition?) {}
    override fun onTransitionCancel(transition: Transition?) {}
    override fun onTransitionStart(transition: Transition?) {}

}
