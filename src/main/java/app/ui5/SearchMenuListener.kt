/*
 * Reacts to a search menu item expanding or collapsing. Kind 0 serves a TimeZoneFragment and any
 * other kind a SalesIQActivity. For the activity, expanding hides the tabs and the FAB and stops
 * paging. Collapsing shows the FAB again, turns paging back on, resets the toolbar and reapplies
 * window insets. Both forward the event to the choice listener when one exists.
 */
package app.ui5

import android.view.MenuItem
import android.view.View
import androidx.core.view.N_2
import androidx.core.view.O_2
import androidx.core.view.W_2
import app.support.ChatActionListener
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.ui.customviews.CustomViewPager
import com.zoho.livechat.android.utils.LiveChatUtil

class SearchMenuListener(
    private val target: Any,
    private val kind: Int
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        when (kind) {
            // Kind 0 allows the expansion without changing any view.
            0 -> return true
        }
        val activity = target as SalesIQActivity
        activity.searchCollapsed = false

        val tabLayout = activity.binding.tabLayout
        tabLayout.visibility = View.GONE

        val fab = activity.binding.fab
        (fab as MobilistenToggleFAB).visibility = View.GONE

        val viewPager = activity.binding.viewPager
        (viewPager as CustomViewPager).setPagingEnabled(false)

        val choiceListener = activity.getChoiceListener()
        choiceListener?.onSearchExpanded(item)

        // With conversations disabled, the FAB's hide method is also called, after its visibility
        // was already set to GONE above.
        if (!LiveChatUtil.isConversationEnabled()) {
            val binding = activity.binding
            val fabWidget = binding.fab
            (fabWidget as MobilistenToggleFAB).hide()
        }
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                // For kind 0, a collapse only redraws the time zone adapter when one is set, and
                // the collapse is always allowed.
                val adapter1 = (target as TimeZoneFragment).adapter
                if (adapter1 != null) {
                    adapter1.notifyDataSetChanged()
                }
                return true
            }
        }
        val activity = target as SalesIQActivity
        activity.searchCollapsed = true

        activity.setToolbarState(0)

        val binding = activity.binding
        val fab = binding.fab
        (fab as MobilistenToggleFAB).visibility = View.VISIBLE

        val binding2 = activity.binding
        val viewPager = binding2.viewPager
        (viewPager as CustomViewPager).setPagingEnabled(true)

        val contentView = activity.window.decorView.rootView
        // The root view and this ChatActionListener are passed to N_2.m, and the insets that O_2.a
        // returns for the same view go to applyInsets.
        val onApplyWindowInsetsListener = ChatActionListener(
            activity,
            28
        )
        val weakHashMap = W_2.a
        N_2.m(contentView, onApplyWindowInsetsListener)

        val windowInsets = O_2.a(contentView)

        activity.applyInsets(windowInsets)
        val choiceListener = activity.getChoiceListener()
        choiceListener?.onSearchCollapsed(item)

        return true
    }
}
