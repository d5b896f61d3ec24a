/*
 * Tests how ZmPSSingleRenderView makes and keeps its single render unit. It uses a subclass that
 * records each unit reported ready and sets the unit's area to a 10-pixel inset. Laying out the
 * view gives it a surface: the first surface creates the unit through createRenderUnit and
 * createRenderUnitArea, and later ones resize that same unit. release drops the unit, so the next
 * surface builds a new one. Lifecycle binding follows only the latest owner and listener.
 */
package us.zoom.common.ps.render.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.proguard.AspectModes
import us.zoom.proguard.PsRenderUnit
import us.zoom.proguard.PsVideoRenderer
import us.zoom.proguard.RenderUnitArea

@RunWith(RobolectricTestRunner::class)
class ZmPSSingleRenderViewTest {

    /** A share view as the meeting screen makes one: its unit draws a 10-pixel inset of the view. */
    class ShareRenderView(context: Context) : ZmPSSingleRenderView(context) {
        val ready = ArrayList<PsRenderUnit>()
        /**
         * Returns a new unit on every call, so the assertSame below shows the view asks for a unit
         * only once.
         */
        override fun createRenderUnit(groupIndex: Int, surfaceWidth: Int, surfaceHeight: Int) = PsRenderUnit()
        /**
         * For a 200 by 100 view this gives (10, 10, 180, 80), and for 300 by 120 it gives (10, 10,
         * 280, 100).
         */
        override fun createRenderUnitArea(glViewArea: RenderUnitArea) =
            RenderUnitArea(10, 10, glViewArea.width - 20, glViewArea.height - 20)
        override fun onRenderUnitReady(unit: PsRenderUnit) {
            ready += unit
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theUnitIsMadeOnceAndFollowsTheSurface() {
        val view = ShareRenderView(context)
        // The group index is set before layout and ends up on the unit created at the first
        // surface.
        view.groupIndex = 3
        view.layout(0, 0, 200, 100)
        val unit = view.renderUnit!!
        assertTrue(view.videoRenderer is PsVideoRenderer)
        assertEquals(listOf(unit), view.ready)
        assertEquals(RenderUnitArea(10, 10, 180, 80), unit.area)
        assertEquals(3, unit.groupIndex)
        assertEquals(AspectModes.ASPECT_MODE_WHOLE.get(), unit.aspectMode)
        // The second layout keeps the same unit and updates its surface width and area.
        view.layout(0, 0, 300, 120)
        assertSame(unit, view.renderUnit)
        assertEquals(300, unit.surfaceWidth)
        assertEquals(RenderUnitArea(10, 10, 280, 100), unit.area)
    }

    @Test
    fun releaseDropsTheUnitAndTheNextSurfaceMakesANewOne() {
        val view = ShareRenderView(context)
        view.layout(0, 0, 200, 100)
        val first = view.renderUnit!!
        view.release()
        assertNull(view.renderUnit)
        // release also clears the area of the unit it drops.
        assertNull(first.area)
        view.layout(0, 0, 100, 100)
        assertNotSame(first, view.renderUnit)
    }

    @Test
    fun onlyTheLastBoundLifecycleIsFollowed() {
        val view = ShareRenderView(context)
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        val first = ArrayList<Lifecycle.Event>()
        val second = ArrayList<Lifecycle.Event>()
        view.bindLifecycle(owner) { _, event -> first += event }
        // This second binding replaces the first listener, and it is called with the bound owner.
        view.bindLifecycle(owner) { bound, event -> assertSame(owner, bound); second += event }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        assertTrue(first.isEmpty())
        assertEquals(listOf(Lifecycle.Event.ON_CREATE), second)
    }
}
