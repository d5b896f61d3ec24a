/*
 * Checks that AttachmentMessageCoroutine keeps the name as given in text, while shown trims the
 * ends and closes runs of spaces, so "  Ann   Lee " shows as "Ann Lee".
 */
package app.chat.ui

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AttachmentMessageCoroutineTest {
    @Test
    fun theEntryShowsTheNameWithItsSpacesClosedUp() {
        val entry = runBlocking { AttachmentMessageCoroutine("  Ann   Lee ").run() }
        assertEquals("  Ann   Lee ", entry.text)
        assertEquals("Ann Lee", entry.shown.toString())
    }
}
