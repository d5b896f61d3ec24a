/*
 * Routes the screen's search expand to onMenuItemSelected and its collapse to onMenuItemClicked,
 * both doing nothing unless a page overrides them; by default a page never takes the back press.
 */
package app.ui5

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity

/**
 * A page of the widget's home screen: told when the screen's search item expands ([onMenuItemSelected]) or
 * collapses ([onMenuItemClicked]), and offered the back press first ([onBackPressed]: true when it took it).
 */
abstract class BaseFragment : Fragment(), SalesIQActivity.SearchListener {
    open fun onMenuItemSelected(item: MenuItem) {}

    open fun onMenuItemClicked(item: MenuItem) {}

    open fun onBackPressed(): Boolean = false

    override fun onSearchExpanded(item: MenuItem) = onMenuItemSelected(item)

    override fun onSearchCollapsed(item: MenuItem) = onMenuItemClicked(item)
}
