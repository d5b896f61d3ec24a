/*
 * Collects the current messages flow with collectLatest, so each new emission cancels any
 * unfinished ResourcesLoadBlock call.
 */
package app.knowledgebase.fragments

import kotlinx.coroutines.flow.collectLatest

suspend fun ArticleData.loadResourcesCoroutine() {
    viewModel.messagesFlow.value.collectLatest(ResourcesLoadBlock(this))
}
