/*
 * Runs a debounced search: after a pause, it filters the view model's current chats with
 * ChatMatcher and publishes the matches to searchResults.
 */
package chatlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import searchtasks.ChatMatcher

/** Filters the chats of [viewModel] by [query] once typing pauses (a newer search cancels this one). */
class ChatSearchTask(
    private val query: String,
    private val viewModel: ChatListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends cancellably, so a search cancelled within these 300 ms stops here and
        // writes no results.
        delay(SEARCH_DELAY_MS)
        // Reads chats as they are at this moment; the query is trimmed, so "  ann " matches as
        // "ann".
        viewModel.searchResults.value = viewModel.chats.value.filter { ChatMatcher.matches(it, query.trim()) }
    }

    companion object {
        const val SEARCH_DELAY_MS = 300L
    }
}
