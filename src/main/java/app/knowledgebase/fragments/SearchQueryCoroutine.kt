/*
 * Applies a typed query to the article fragment after waiting 500 ms. An empty query clears the
 * error state and, for section search, clears the resource buffer, cancels jobs and refreshes. A
 * non-empty query starts view-model searches and launches collector coroutines on the lifecycle
 * scope only where the matching job isn't already active. When skipSearch is set, nothing is
 * applied and the flag may be reset.
 */
package app.knowledgebase.fragments

import androidx.lifecycle.lifecycleScope
import app.support.StringUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun ArticleData.searchQueryCoroutine(query: String?) {
    delay(500)

    // Non-empty queries shorter than the minimum length are ignored
    if (!query?.trim().isNullOrEmpty() && StringUtils.orZero(query?.trim()?.length) < minQueryLength) {
        // Example: with minQueryLength 3, "  ab " trims to length 2 and stops here, while a blank
        // or null query continues and clears results.
        return
    }

    val trimmedQuery = query?.trim()
    if (!skipSearch) {
        searchQuery = trimmedQuery
        resourcesAdapter.showEmptyState = trimmedQuery.isNullOrEmpty()

        if (trimmedQuery.isNullOrEmpty()) {
            viewModel.errorState.value = null

            if (isSectionSearch()) {
                viewModel.resourceBuffer?.clear()
                resourcesJob?.cancel()
                bubbleJob?.cancel()
                refreshViews()

                if (resourcesJob?.isActive == true) resourcesJob?.cancel()
                if (bubbleJob?.isActive == true) bubbleJob?.cancel()
            }

            if (articlesJob?.isActive == true) articlesJob?.cancel()
        } else {
            searchJob?.cancel()
            viewModel.search(trimmedQuery)
            viewModel.fetchResources(trimmedQuery, isSectionSearch())

            if (isSectionSearch()) {
                // Section search filters the resources already loaded by a case-insensitive title
                // match instead of asking for articles.
                viewModel.allResources().value?.let { resources ->
                    val filteredList = resources.filter { it.title.contains(trimmedQuery, true) }
                    showFilteredResources(filteredList)
                }
            } else {
                viewModel.searchArticles(trimmedQuery)
            }


            if (articlesJob?.isActive != true) {
                articlesJob?.cancel()
                articlesJob = lifecycleScope.launch {
                    articlesCoroutine()
                }
            }

            if (resourcesJob?.isActive != true) {
                resourcesJob?.cancel()
                resourcesJob = lifecycleScope.launch {
                    collectResourcesOnResume()
                }

                // The bubble job starts only with a new resources job, and only for article search
                // when more can be loaded.
                if (!isSectionSearch() && viewModel.canLoadMore()) {


                    if (bubbleJob?.isActive != true) {
                        bubbleJob?.cancel()
                        bubbleJob = lifecycleScope.launch { bubbleHolder() }
                    }
                }
            }
        }
    } else {
        // The flag is reset unless search is active and there are no child fragments; in that case
        // the next run skips as well.
        if ((isSearchActive && childFragmentManager.fragments.isNotEmpty()) || !isSearchActive) skipSearch =
            false
    }
}
