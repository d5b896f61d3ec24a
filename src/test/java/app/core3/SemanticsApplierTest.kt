/*
 * Runs a delete-all and commit-text pair through SemanticsApplier on a buffer holding "hello" with
 * its selection at 1 to 3.
 */
package app.core3

import app.buffer.EditBuffer
import app.input.CommitTextCommand
import app.input.DeleteAllCommand
import app.input.EditCommand
import org.junit.Assert.assertEquals
import org.junit.Test

/** The text field's replace-all edit: commands run in order on one buffer, the cursor ends after the new text. */
class SemanticsApplierTest {
    @Test
    fun replaceAllLeavesTheNewTextWithTheCursorAtItsEnd() {
        val buffer = EditBuffer("hello", 1, 3)
        // Committing "abc" with position 1 puts the cursor after the inserted text, so both
        // selection ends land at 3.
        SemanticsApplier(arrayOf<EditCommand>(DeleteAllCommand(), CommitTextCommand("abc", 1))).applyTo(buffer)
        assertEquals(listOf("abc", 3, 3), listOf(buffer.text, buffer.selectionStart, buffer.selectionEnd))
    }
}
