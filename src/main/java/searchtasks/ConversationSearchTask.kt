/*
 * Runs once per typed query as a suspend function object: it waits, then filters the view model's
 * chats into results.
 */
package searchtasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Searches the conversations of [viewModel] for [query] once typing pauses, and publishes the
 * matches, unless a newer query was asked for meanwhile.
 */
class ConversationSearchTask(
    private val viewModel: ConversationSearchViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If j1 changed during the 300 ms wait, a newer task owns the search, and this one returns
        // without writing.
        delay(SEARCH_DELAY_MS)
        if (viewModel.j1 != query) return
        // The raw query is compared with j1, but it is trimmed before matching.
        viewModel.results.value = viewModel.chats.value.filter { ChatMatcher.matches(it, query.trim()) }
    }

    companion object {
        const val SEARCH_DELAY_MS = 300L
    }
}
