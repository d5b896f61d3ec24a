package com.zoho.livechat.android.modules.common.ui.activities

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter

/** The pages of the widget's home screen when it shows them side by side: one fragment each. */
class SalesIQPagerAdapter : PagerAdapter() {
    private val pages = ArrayList<Fragment>()

    fun addPage(fragment: Fragment) {
        pages.add(fragment)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    fun getItem(position: Int): Fragment = pages[position]

    /** Whether one of the pages is a fragment of [type]. */
    fun hasFragmentOf(type: Class<out Fragment>): Boolean = pages.any { type.isInstance(it) }
}
