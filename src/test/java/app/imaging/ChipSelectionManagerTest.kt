/*
 * Tests the chip group's checked-state manager with plain View chips that keep their own checked
 * flag. The test registers each chip by id in chipsById itself. It checks single selection, the
 * order of checked ids and the rule that keeps a forced last chip checked.
 */
package app.imaging

import android.content.Context
import android.view.View
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChipSelectionManagerTest {
    private class Chip(context: Context, id: Int) : View(context), CheckableView {
        private var checked = false
        init { this.id = id }
        override fun isChecked() = checked
        override fun setChecked(checked: Boolean) { this.checked = checked }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val group = ChipGroup(context)
    private val chips = (1..3).map { Chip(context, it) }.onEach { group.addView(it) }
    /**
     * The chips are registered by hand so that the manager can find them by id.
     */
    private val manager = group.checkableGroup.apply { chips.forEach { chipsById[it.id] = it } }

    @Test
    fun singleSelectionKeepsOneChipChecked() {
        manager.singleSelection = true
        assertTrue(manager.check(chips[0]))
        // In single selection, checking chip 3 clears chip 1, and the group reports 3 as its
        // checked id.
        assertTrue(manager.check(chips[2]))
        assertFalse(chips[0].isChecked)
        assertEquals(3, group.checkedChipId)
        // Checking a chip that is already checked changes nothing and returns false.
        assertFalse(manager.check(chips[2]))
    }

    @Test
    fun checkedIdsFollowTheChildOrderAndAForcedLastChipStays() {
        manager.check(chips[2])
        manager.check(chips[0])
        // Chips checked in the order 3 then 1 are reported as [1, 3], the child order, and with
        // two checked the single id is -1.
        assertEquals(listOf(1, 3), manager.getCheckedIds(group))
        assertEquals(-1, manager.getSingleCheckedId())
        assertTrue(manager.uncheck(chips[2], true))
        // With true, the last checked chip can't be unchecked: the call returns false and the chip
        // stays checked.
        assertFalse(manager.uncheck(chips[0], true))
        assertTrue(chips[0].isChecked)
        // clearChecked unchecks every chip, including the one the forced uncheck kept.
        manager.clearChecked()
        assertTrue(manager.getCheckedIds(group).isEmpty())
        assertFalse(chips[0].isChecked)
    }
}
