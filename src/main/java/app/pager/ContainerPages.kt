/*
 * Publishes pagination data into the PaginationData state held by LocalPaginationHolder. The data
 * is either the initial value built from the constructor values or a value passed in later. Each
 * method opens a restart group, writes the state and registers a restart block on the returned
 * scope. After updatePaginationData has stored its data, initializePagination no longer overwrites
 * the holder.
 */
package app.pager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.ComposeLambda
import composable.ComposableContent
import ui.state.LocalPaginationHolder
import ui.state.PaginationData
import ui.state.PaginationHolder
import runtime.RuntimeComposer

/**
 * Equality and hashing use only the three constructor values; paginationData is a body property,
 * so it is ignored.
 */
public data class ContainerPages(public final val pageCount: Int, public final val currentPage: Int, public final val composePage: ComposableContent) {
    public final var paginationData: PaginationData? = null

    public final fun initializePagination(composer: Composer, changed: Int) {
        val backend = composer as RuntimeComposer
        backend.startRestartGroup(948194992)
        if (paginationData == null) {
            val a = (backend.consume(LocalPaginationHolder) as PaginationHolder).paginationState as MutableState<PaginationData>
            a.value = initialPaginationData
        }
        // When the scope is null, no update block is registered. Otherwise the block reruns this
        // method through ContentLambda variant 0.
        val scope = backend.endRestartGroup() ?: return
        scope.updateScope = ContentLambda(this, changed, 0)
    }

    public final fun updatePaginationData(paginationData: PaginationData, composer: Composer, changed: Int) {
        val backend = composer as RuntimeComposer
        backend.startRestartGroup(2146853933)
        val a = (backend.consume(LocalPaginationHolder) as PaginationHolder).paginationState as MutableState<PaginationData>
        a.value = paginationData
        this.paginationData = paginationData
        val scope = backend.endRestartGroup() ?: return
        scope.updateScope = ComposeLambda(this, paginationData, changed, 1)
    }

    /**
     * The third value starts at 0.0f. It is declared after the methods but is still set at
     * construction, so it is ready before either method runs.
     */
    public final val initialPaginationData: PaginationData = PaginationData(pageCount, currentPage, 0.0f)
}
