/*
 * PendingConsentChat is one callable whose behaviour depends on the constructor used. It can check
 * whether a page has been reached in a CaptureController's PageState, add a context prefix to a
 * message, or navigate to a page route with its extras.
 */
package app.preferences2

import androidx.navigation.NavHostController
import app.navigation.PageRoute
import capture.CaptureController
import extras.PageExtras
import org.junit.Assert.assertEquals
import org.junit.Test
import survey.PageState
import survey.StateHolder

class PendingConsentChatTest {

    /** Kind 6: a page counts as reached when it sits at or before the page shown. */
    @Test
    fun pageReachedOnlyAtOrBeforeTheCurrentPage() {
        // Pages a, b and c with index 1 current: a (0) and b (1) count as reached, c (2) is past
        // the current page, and d is not in the list at all.
        val controller = CaptureController(StateHolder(PageState("intro", listOf("a", "b", "c"), 1, false)))
        assertEquals(true, PendingConsentChat("a", controller).invoke())
        assertEquals(true, PendingConsentChat("b", controller).invoke())
        assertEquals(false, PendingConsentChat("c", controller).invoke())
        assertEquals(false, PendingConsentChat("d", controller).invoke())
        // With no page state every page counts as reached.
        assertEquals(true, PendingConsentChat("c", CaptureController(StateHolder(null))).invoke())
    }

    /** Kind 0 prefixes the message with its context unless the message already names it; kind 5 opens a page. */
    @Test
    fun messagesGetTheirContextOnceAndPagesAreOpenedByRoute() {
        // The message already contains "Timeout", so it is returned unchanged.
        assertEquals("Timeout after 5s", PendingConsentChat(0, { "Timeout after 5s" }, "Timeout").invoke())
        // "retry" lacks the context, so the context is joined in front of it with " - ".
        assertEquals("Timeout - retry", PendingConsentChat(0, { "retry" }, "Timeout").invoke())

        val nav = NavHostController()
        // Kind 5 navigates to the "page" route and sets PageRoute.extras to PageExtras built from
        // the given id.
        PendingConsentChat(5, nav, "p2").invoke()
        assertEquals(listOf("page"), nav.routes)
        assertEquals(PageExtras("p2"), PageRoute.extras)
    }
}
