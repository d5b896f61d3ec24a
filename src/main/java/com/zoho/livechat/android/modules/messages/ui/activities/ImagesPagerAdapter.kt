/*
 * Counts pages from items, a list that can be replaced. A page view matches its key object only
 * when both are the same instance.
 */
package com.zoho.livechat.android.modules.messages.ui.activities

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import com.zoho.livechat.android.models.a_2

/** The viewer's pages, one image each. */
class ImagesPagerAdapter(var items: List<a_2>) : PagerAdapter() {
    override fun getCount() = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
