/*
 * Collects the fragment's current like flow into an ArticleLikeCollector only while the fragment
 * is resumed, starting a new collection each time it resumes.
 */
package app.ui5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ArticleResumeCollector(private val owner: ArticleFragment) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            owner.articleViewModel.likeFlow.value.collect(ArticleLikeCollector(owner))
        }
    }
}
