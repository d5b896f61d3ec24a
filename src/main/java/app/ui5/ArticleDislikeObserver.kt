/*
 * Suspends while collecting the fragment's current dislike flow into a BubbleHolder bound to that
 * fragment.
 */
package app.ui5

class ArticleDislikeObserver(private val owner: ArticleFragment) {
    suspend fun run() {
        owner.articleViewModel.dislikeFlow.value.collect(BubbleHolder(owner))
    }
}
