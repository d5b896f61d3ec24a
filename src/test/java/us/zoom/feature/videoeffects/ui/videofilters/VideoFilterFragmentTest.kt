/*
 * UI tests of ZmVideoFilterFragment hosted in SimpleActivity, driving the shared
 * videoFilterUseCase from the service's DI container. openFilters opens the fragment, idles the
 * main looper for 200 ms so setup finishes, and returns its list. Taps toggle the selection. A
 * filter marked unavailable with avatars is refused with a toast while an avatar is applied. reset
 * undoes items and flags because the use case outlives each test.
 */
package us.zoom.feature.videoeffects.ui.videofilters

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import us.zoom.feature.videoeffects.data.ZmVideoEffectsServiceImpl
import us.zoom.proguard.VideoFilterItem
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class VideoFilterFragmentTest {

    private val container = ZmVideoEffectsServiceImpl.getInstance().videoEffectsDiContainer
    private val useCase = container.videoFilterUseCase
    /**
     * The two items share their first number and differ only in the second, so they must not
     * compare equal.
     */
    private val sepia = VideoFilterItem(1, 0)
    private val frame = VideoFilterItem(1, 1)

    @After
    fun reset() {
        useCase.setItems(emptyList())
        useCase.isAvatarApplied = false
        // Clears the mark set in the second test so it doesn't carry over to later tests through
        // the shared use case.
        useCase.setUnavailableWithAvatars(frame, false)
    }

    private fun openFilters(): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)
            .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, ZmVideoFilterFragment::class.java.name)
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        return activity.findViewById(R.id.recyclerView)
    }

    @Test
    fun tappingAFilterSelectsItAndTappingAgainTakesItOff() {
        useCase.setItems(listOf(sepia, frame))
        val list = openFilters()
        assertEquals(2, list.childCount)
        // Filters are laid out in a grid, and each cell is a TextView, as the cast below relies
        // on.
        assertTrue(list.layoutManager is GridLayoutManager)

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sepia, useCase.selectedItem)
        assertTrue((list.getChildAt(0) as TextView).isSelected)

        // Tapping the selected filter again clears the selection.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(useCase.selectedItem)
    }

    @Test
    fun aFilterThatClashesWithTheAvatarIsRefused() {
        useCase.setItems(listOf(sepia, frame))
        // Refusal needs both the filter's mark and an applied avatar.
        useCase.setUnavailableWithAvatars(frame, true)
        useCase.isAvatarApplied = true
        val list = openFilters()

        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(useCase.selectedItem)
        assertEquals("This filter can't be used with avatars", ShadowToast.getTextOfLatestToast())
        // toggleFilter returns false for an item that isn't in the list.
        assertFalse(useCase.toggleFilter(VideoFilterItem(9, 9)))
    }
}
