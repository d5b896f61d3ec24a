/*
 * Keeps the page fragments in a list and manages them itself in the activity's fragment manager,
 * instead of using the library's fragment adapters. instantiateItem adds a page into the pager's
 * id the first time, tagged "page:" plus its position, and only shows it later. destroyItem hides
 * the page, and isViewFromObject matches a page by its fragment's view. Pages are never removed,
 * so their state lives as long as the fragment manager keeps them.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter

/**
 * The pages of the widget's home screen when it shows them side by side: one fragment each, added to the pager
 * when first shown and hidden (not removed) while another page is shown.
 */
class SalesIQPagerAdapter : PagerAdapter() {
    private val pages = ArrayList<Fragment>()

    fun addPage(fragment: Fragment) {
        pages.add(fragment)
        // Tells the pager that the count changed, so a page added after the adapter is set still
        // appears.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    fun getItem(position: Int): Fragment = pages[position]

    /** Whether one of the pages is a fragment of [type]. */
    fun hasFragmentOf(type: Class<out Fragment>): Boolean = pages.any { type.isInstance(it) }

    /** Whether one of the pages is a fragment of [type] ([hasFragmentOf]). */
    fun hasFragment(type: Class<out Fragment>): Boolean = hasFragmentOf(type)

    /** The position of the first page that is a fragment of [type]; -1 when none is. */
    fun getFragmentPosition(type: Class<out Fragment>): Int = pages.indexOfFirst { type.isInstance(it) }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = pages[position]
        // Expects the pager to sit in a FragmentActivity; any other context makes the cast throw.
        val manager = (container.context as FragmentActivity).supportFragmentManager
        val transaction = manager.beginTransaction()
        // Example: position 1 is added with tag page:1 the first time, and later calls only show
        // it.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(container.id, fragment, "page:$position")
        // commitNow applies the change at once, so the fragment's view exists before the pager
        // calls isViewFromObject.
        transaction.commitNow()
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val manager = (container.context as FragmentActivity).supportFragmentManager
        manager.beginTransaction().hide(`object` as Fragment).commitNow()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as Fragment).view === view
}
