/*
 * Opens the 3D avatar fragment inside a host activity under Robolectric and drives its list by
 * taps and long presses. The avatar use case comes from the video effects service's shared
 * singleton container, so each test seeds its items, download flags and custom-avatar limit. The
 * test then checks selection, the action sheet, removal, the limit toast and the editor launch.
 * Because that state outlives a test, reset tears down the activity and restores the use case's
 * defaults.
 */
package us.zoom.feature.videoeffects.ui.avatar

import android.content.Intent
import android.os.Looper
import androidx.compose.foundation.Clickable
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Emitted
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity
import us.zoom.proguard.AvatarElement
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class AvatarFragmentTest {

    /**
     * The singleton's container, so every test works on one and the same use case.
     */
    private val container = ZmVideoEffectsServiceImpl.getInstance().videoEffectsDiContainer
    private val useCase = container.avatarUseCase
    private val robot = AvatarElement(1, 0)
    /**
     * custom = true marks the user's own avatar, which the tests show can be removed and has an
     * action sheet.
     */
    private val mine = AvatarElement(2, 0, custom = true)
    /**
     * customized = true is the add entry: a tap opens the editor, or shows a toast at the limit.
     */
    private val newEntry = AvatarElement(3, 0, customized = true)

    private var controller: org.robolectric.android.controller.ActivityController<SimpleActivity>? = null

    @After
    fun reset() {
        // The activity is torn down before the use case is reset, giving the next test no items,
        // no selection, a limit of 1000, default components not ready and nothing downloaded.
        controller?.pause()?.stop()?.destroy()
        useCase.setItems(emptyList())
        useCase.resetSelection()
        useCase.maxCustomAvatarCount = 1000
        useCase.defaultComponentsReady = false
        listOf(robot, mine).forEach { useCase.setDownloaded(it, false) }
    }

    /**
     * Moves the main looper's clock on by 200 ms, running the tasks posted or delayed up to then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

    private fun open(): FragmentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)
            .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, Zm3DAvatarFragment::class.java.name)
        // SimpleActivity shows the fragment whose class name the extra gives, and setup takes it
        // to resumed.
        val built = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup()
        // Kept so that reset can destroy the activity after the test.
        controller = built
        idle()
        return built.get()
    }

    /**
     * Depth first: a node's own Clickable modifiers come before its children's, in tree order.
     */
    private fun clickables(node: Emitted): List<Clickable> =
        node.modifier.elements.filterIsInstance<Clickable>() + node.children.flatMap { clickables(it) }

    @Test
    fun tapSelectsAnAvatarAndALongPressOffersItsActions() {
        useCase.setItems(listOf(robot, mine, newEntry))
        useCase.setDownloaded(robot, true)
        useCase.setDownloaded(mine, true)
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // One row per item, in the order setItems gave them.
        assertEquals(3, list.childCount)

        list.getChildAt(0).performClick()
        idle()
        assertEquals(robot, useCase.selectedItem)
        assertTrue(list.getChildAt(0).isSelected)

        // A built-in avatar has no actions; the user's own one opens the sheet: apply, remove, check, cancel.
        list.getChildAt(0).performLongClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Zm3DAvatarBottomSheet"))
        // Cleared before the sheet opens, so the clickables read below come only from what the
        // sheet emits.
        Emission.reset()
        list.getChildAt(1).performLongClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("Zm3DAvatarBottomSheet"))
        val rows = clickables(Emission.root)
        // The sheet has four rows, and the first, apply, selects the avatar and closes the sheet.
        assertEquals(4, rows.size)
        rows[0].click()
        idle()
        assertEquals(mine, useCase.selectedItem)
        assertNull(activity.supportFragmentManager.findFragmentByTag("Zm3DAvatarBottomSheet"))
    }

    @Test
    fun removingOwnAvatarsAndTheLimitOfNewOnes() {
        useCase.setItems(listOf(robot, mine, newEntry))
        useCase.setDownloaded(mine, true)
        // A limit of 1 with one own avatar already listed means no new one may be added.
        useCase.maxCustomAvatarCount = 1
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A built-in avatar can't be removed, nor selected before its data is downloaded.
        assertFalse(useCase.removeItem(robot))
        list.getChildAt(0).performClick()
        // Only mine is downloaded in this test, so tapping the robot selects nothing.
        assertNull(useCase.selectedItem)

        list.getChildAt(2).performClick()
        idle()
        assertEquals("You have reached the most avatars of your own", ShadowToast.getTextOfLatestToast())

        ((list.getChildAt(1) as android.view.ViewGroup).getChildAt(1)).performClick()
        idle()
        assertEquals(listOf(robot, newEntry), useCase.getItems())
        // Once removed, the adapter shows two rows: the robot and the add entry.
        assertEquals(2, list.adapter!!.itemCount)
        // Being back under the limit is not enough on its own. Adding waits until the default
        // components are reported downloaded.
        assertFalse(useCase.isAddAllowed())
        container.callbackDataSource.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(true)
        assertTrue(useCase.isAddAllowed())
        // Under the limit the add entry opens the editor on a new avatar.
        list.getChildAt(1).performClick()
        idle()
        assertEquals(ZmCreateCustomized3DAvatarActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
