/*
 * Checks CustomizeShortcutsAdapter, which lists compose shortcuts so they can be reordered and
 * hidden. Fixed shortcuts stay at the top, and lastPinnedIndex marks the last of them. The other
 * rows can be moved, swiped to toggle visibility, dragged through the ItemTouchHelper, and tapped
 * or held to report actions to a listener. The helper's callback records selection states, so the
 * test can see when a drag starts.
 */
package com.belrozo.videobox.view.adapter.composeBox.adapter

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.MeetingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.ComposeShortcutItem2
import us.zoom.proguard.ShortcutOptActionListener
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class CustomizeShortcutsAdapterTest {

    private val activity = MeetingScreen.open()
    private val picked = mutableListOf<Int>()
    /**
     * Records each action state passed to onSelectedChanged.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            picked.add(actionState)
        }
    })
    private val adapter = CustomizeShortcutsAdapter(activity, touchHelper)
    /**
     * The list needs both a layout manager and the adapter so view holders exist for the tests to
     * use.
     */
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@CustomizeShortcutsAdapterTest.adapter
    }

    /**
     * By default a shortcut has type 1, is not fixed and is shown; all of them share the drag
     * icon.
     */
    private fun shortcut(name: String, type: Int = 1, fixed: Boolean = false, shown: Boolean = true) =
        ComposeShortcutItem2(type, ComposeShortcutItem2.IconInfo(R.drawable.zm_ic_shortcut_drag, null), name, 0, false, fixed, shown)

    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Two fixed shortcuts, Video with type 8, Giphy, and Code, which starts hidden.
     */
    private fun load() = adapter.updateItems(mutableListOf(
        shortcut("Emoji", fixed = true), shortcut("File", fixed = true),
        shortcut("Video", type = 8), shortcut("Giphy"), shortcut("Code", shown = false)))

    @Test
    fun fixedShortcutsStayOnTopAndLeaveOnlyTheOthersToHide() {
        load()
        // Two fixed rows put the last pinned index at 1.
        assertEquals(1, adapter.lastPinnedIndex)
        // Only the non-fixed shortcuts are offered for hiding, whatever their current visibility.
        assertEquals(listOf("Video", "Giphy", "Code"), adapter.getHiddenOpts().map { it.getDisplayName(activity) })
        val rows = rows()
        // A fixed row has no drag handle and is selected.
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.dragIV)!!.visibility)
        assertTrue(rows[0].isSelected)
        // The type 8 row is collapsed: it is GONE and has zero height.
        assertEquals(View.GONE, rows[2].visibility)
        assertEquals(0, rows[2].layoutParams.height)
        // Giphy, which is shown, is not selected; Code, which is hidden, is.
        assertFalse(rows[3].isSelected)
        assertTrue(rows[4].isSelected)
        // The visibility button's description fills the hide string with the shortcut's name.
        assertEquals(activity.getString(R.string.zm_accessibility_quick_swippable_item_button_hide_437830, "Code"),
            rows[4].findViewById<View>(R.id.visibilityIV)!!.contentDescription)
    }

    @Test
    fun movesCannotReachTheFixedRowsAndSwipesToggleVisibility() {
        load()
        val holders = (0 until 5).map { list.findViewHolderForAdapterPosition(it)!! }
        // Target position 1 is a fixed row, so the move is refused and Code stays at 4.
        adapter.onMove(list, holders[4], holders[1])
        assertEquals("Code", adapter.shortcutOpts[4].getDisplayName(activity))
        // Moving to a free row swaps Code and Giphy.
        adapter.onMove(list, holders[4], holders[3])
        assertEquals(listOf("Emoji", "File", "Video", "Code", "Giphy"), adapter.shortcutOpts.map { it.getDisplayName(activity) })

        val giphy = adapter.shortcutOpts[4]
        // Swiping the shown Giphy with true hides it.
        adapter.onSwipe(list.findViewHolderForAdapterPosition(4) as CustomizeShortcutsAdapter.ShortcutViewHolder, giphy, true, 4)
        assertFalse(giphy.isShown)

        // onDragStart starts a drag through the touch helper, which reports ACTION_STATE_DRAG
        // once.
        adapter.onDragStart(list, holders[3])
        assertEquals(listOf(ItemTouchHelper.ACTION_STATE_DRAG), picked)
    }

    @Test
    fun tapsAndHoldsReachTheActionListener() {
        load()
        val actions = mutableListOf<Pair<Int, String>>()
        adapter.setOnShortcutOptActionListener(object : ShortcutOptActionListener {
            override fun onShortcutAction(vh: CustomizeShortcutsAdapter.ShortcutViewHolder, opt: ComposeShortcutItem2, optAction: Int, position: Int) {
                actions.add(optAction to opt.getDisplayName(activity))
                // The position passed matches the opt's current index in the list.
                assertSame(adapter.shortcutOpts[position], opt)
            }
        })
        val row = rows()[3]
        row.findViewById<View>(R.id.visibilityIV)!!.performClick()
        row.findViewById<View>(R.id.dragIV)!!.performLongClick()
        // A tap on the visibility icon reports action 3, and a long press on the drag handle
        // reports 1.
        assertEquals(listOf(3 to "Giphy", 1 to "Giphy"), actions)
    }
}
