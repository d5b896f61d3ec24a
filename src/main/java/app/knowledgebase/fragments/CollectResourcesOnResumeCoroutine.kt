/*
 * Runs collectResources each time the fragment reaches RESUMED and cancels it when the lifecycle
 * drops below that state.
 */
package app.knowledgebase.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ArticleData.collectResourcesOnResume() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectResources()
    }
}
