/*
 * Suspends while the flow held in dataFlow is collected through ExceptionalIdsCollector.
 */
package app.knowledgebase.fragments

suspend fun ArticleData.collectResources() {
    viewModel.dataFlow.value.collect(ExceptionalIdsCollector(this))
}
