/*
 * Updates the sort button text and content description to match each sort type emitted. Each
 * branch sets both from a pair of string resources, so the visible label and the accessibility
 * text always describe the same order.
 */
package com.belrozo.videobox.view.mm

import com.belrozo.videobox.ptapp.SearchContentResultSortType
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ObjectUtils
import us.zoom.videomeetings.R

class SortOrderCollector(private val fragment: MMSessionFilesFragment) :
    FlowCollector<SearchContentResultSortType> {

    /**
     * The when is an expression passed to exhaustive, so a sort type added without a branch fails
     * to compile.
     */
    override suspend fun emit(value: SearchContentResultSortType) = when (value) {
        SearchContentResultSortType.MOST_RELEVANT -> {
            fragment.mSortByButton.text =
                fragment.getString(R.string.zm_lbl_search_sort_by_relevant_119637)
            // The content description comes from a separate resource, not from the button text.
            fragment.mSortByButton.contentDescription =
                fragment.getString(R.string.zm_lbl_search_sort_by_relevant_acc_text_212356)
        }
        // Alphabetical order gets its own label pair.
        SearchContentResultSortType.NAME_A_TO_Z -> {
            fragment.mSortByButton.text =
                fragment.getString(R.string.zm_search_sort_by_alphabetical_212554)
            fragment.mSortByButton.contentDescription =
                fragment.getString(R.string.zm_search_sort_by_alphabetical_acc_button_212554)
        }
        // Most recently added order gets its own label pair.
        SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
            fragment.mSortByButton.text =
                fragment.getString(R.string.zm_search_sort_by_most_recently_added_212554)
            fragment.mSortByButton.contentDescription =
                fragment.getString(R.string.zm_search_sort_by_most_recently_added_acc_button_212554)
        }
    }.let { ObjectUtils.exhaustive(it) }
}
