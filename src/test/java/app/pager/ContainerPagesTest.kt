/*
 * Checks how ContainerPages composes through the test's slot composer. The renderer composes only
 * the current page, and the pagination calls publish PaginationData into a holder supplied as
 * LocalPaginationHolder. The wrapping composer records every restart scope it closes, in closing
 * order, so a test can re-run a chosen scope and see what it composes or publishes again.
 */
package app.pager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.effects.ContainerPagesRenderer
import app.model.ComposeLambda
import org.junit.Assert.assertEquals
import org.junit.Test
import runtime.RestartScope
import runtime.RuntimeComposer
import runtime.SlotComposer
import ui.state.LocalPaginationHolder
import ui.state.PaginationData
import ui.state.PaginationHolder

/** A pager's pages as the app's composables compose them: through a slot composer. */
class ContainerPagesTest {
    /**
     * A plain MutableState that the holder writes into, so the tests can read the published data
     * straight from value.
     */
    private class PageState(override var value: PaginationData) : MutableState<PaginationData>, androidx.compose.runtime.State<PaginationData>

    private val state = PageState(PaginationData(0, 0, 0f))
    /**
     * The slot composer resolves LocalPaginationHolder to a holder over state, which is how
     * published data ends up in state.
     */
    private val slots = SlotComposer(mapOf(LocalPaginationHolder to PaginationHolder(state)))
    private val scopes = ArrayList<RestartScope>()

    /** The slot composer, keeping each restart scope it closes. */
    private val composer = object : RuntimeComposer by slots {
        override fun startRestartGroup(key: Int): RuntimeComposer {
            slots.startRestartGroup(key)
            return this
        }

        /**
         * Only non-null scopes are recorded, and each one's index in scopes follows the order the
         * groups closed, which the second test relies on.
         */
        override fun endRestartGroup(): RestartScope? = slots.endRestartGroup()?.also { scopes += it }
    }

    @Test
    fun rendererComposesTheCurrentPageAndItsRestartComposesItAgain() {
        val composed = ArrayList<Any?>()
        val pages = ContainerPages(5, 2, { page, _, _ -> composed += page })
        slots.compose { _, _ -> ContainerPagesRenderer().renderPages(pages, composer, 0) }
        // ContainerPages(5, 2, ...) composes page 2, the current page, exactly once.
        assertEquals(listOf<Any?>(2), composed)
        // Re-running the single recorded scope composes page 2 again and appends a second entry.
        scopes.single().recompose(composer, 0)
        assertEquals(listOf<Any?>(2, 2), composed)
        // The pages' own restart block (ComposeLambda kind 2) reaches the renderer the same way.
        ComposeLambda(ContainerPagesRenderer(), pages, 0, 2).invoke(composer, 0)
        assertEquals(listOf<Any?>(2, 2, 2), composed)
    }

    @Test
    fun initialDataIsPublishedUntilDataIsSetAndRestartsKeepIt() {
        val pages = ContainerPages(5, 2, { _, _, _ -> Unit })
        // The starting data comes from the constructor: count 5, current page 2, offset 0f.
        slots.compose { _, _ -> pages.initializePagination(composer, 0) }
        assertEquals(PaginationData(5, 2, 0f), state.value)

        val moved = PaginationData(5, 3, 0.5f)
        // The update closes a second restart scope, recorded as scopes[1] after the initializer's
        // scopes[0].
        pages.updatePaginationData(moved, composer, 0)
        // Clearing state shows that the restarts below publish again, instead of the old data
        // simply remaining.
        state.value = PaginationData(0, 0, 0f)
        // The update's restart publishes its data again; the first restart no longer resets it.
        scopes[1].recompose(composer, 0)
        scopes[0].recompose(composer, 0)
        assertEquals(moved, state.value)
    }
}
