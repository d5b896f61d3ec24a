/*
 * Holds the selected tab index as Compose state and saves it as a one-element list, so the
 * selection survives recreation.
 */
package us.zoom.zclips.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class FixedTabLayoutState(val initialTab: Int = 0) {

    var selectedTab by mutableStateOf(initialTab)

    /**
     * Restoring the list [2] builds FixedTabLayoutState(2), so both initialTab and selectedTab
     * become 2.
     */
    companion object {
        // Persists only the currently selected tab
        val saver: Saver<FixedTabLayoutState, *> = listSaver(
            save = { listOf(it.selectedTab) },
            restore = { FixedTabLayoutState(it[0]) }
        )
    }
}
