/*
 * Reads the pager's current item and asks for the one after it. When user input is disabled the
 * pager stays put, and the caller gets false.
 */
package pageractions

import androidx.viewpager2.widget.ViewPager2

/** The accessibility command that moves a pager to its next page. */
class NextPageCommand(private val pager: ViewPager2) {
    /** Moves to the next page when user input is allowed; true when it moved. */
    fun perform(): Boolean {
        if (!pager.mUserInputEnabled) return false
        pager.setCurrentItem(pager.mCurrentItem + 1)
        return true
    }
}
