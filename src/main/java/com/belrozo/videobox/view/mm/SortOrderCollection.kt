/*
 * Suspends while it feeds every sort type from the view model into the fragment's sort button
 * collector.
 */
package com.belrozo.videobox.view.mm

suspend fun collectSortOrder(fragment: MMSessionFilesFragment) {
    fragment.viewModel.sortTypeState
        .collect(SortOrderCollector(fragment))
}
