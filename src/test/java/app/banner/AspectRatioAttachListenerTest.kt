/*
 * Checks that AspectRatioAttachListener, once its AspectRatioLayout is attached, sets the layout's
 * aspect ratio from the banner's view state only when the target view wraps one side. A fixed size
 * on both sides clears the ratio to null.
 */
package app.banner

import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import app.definition.BannerDefinition
import app.model.BannerModel
import app.model.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class AspectRatioAttachListenerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The listener is registered before addContentView, so the attach event from that call is what
     * runs it.
     */
    private fun attach(width: Int, height: Int, state: ViewState?): AspectRatioLayout {
        val owner = AspectRatioLayout(activity)
        val target = LayoutView(activity).apply { layoutParams = FrameLayout.LayoutParams(width, height) }
        val model = BannerModel(7, BannerDefinition(state))
        owner.addOnAttachStateChangeListener(AspectRatioAttachListener(owner, target, model, owner))
        activity.addContentView(owner, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return owner
    }

    @Test
    fun aWrappingTargetTakesTheBannersRatioAndAFixedOneClearsIt() {
        // Width wraps, so the banner's 1.5 ratio is applied.
        assertEquals(1.5f, attach(LayoutParams.WRAP_CONTENT, 300, ViewState(1.5)).aspectRatio)
        // A fixed width with a parent-matching height has no wrapping side, so the ratio is
        // cleared.
        assertNull(attach(200, LayoutParams.MATCH_PARENT, ViewState(1.5)).aspectRatio)
        // The height wraps but the view state holds no ratio, so the listener falls back to 1.77.
        assertEquals(1.77f, attach(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, ViewState(null)).aspectRatio)
    }
}
