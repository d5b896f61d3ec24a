/*
 * Restarts loadResourcesCoroutine whenever the fragment resumes and cancels it once the lifecycle
 * leaves RESUMED.
 */
package app.knowledgebase.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ArticleData.loadResourcesOnResume() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        loadResourcesCoroutine()
    }
}
