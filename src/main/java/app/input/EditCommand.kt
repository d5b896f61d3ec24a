/*
 * Defines text-field edits as command objects that each change an EditBuffer's text and cursor.
 */
package app.input

import app.buffer.EditBuffer

/** One edit of a text field, applied to its buffer. */
interface EditCommand {
    fun applyTo(editBuffer: EditBuffer)
}

/** Deletes the whole text; the cursor goes to the start. */
class DeleteAllCommand : EditCommand {
    override fun applyTo(editBuffer: EditBuffer) {
        editBuffer.replace(0, editBuffer.length, "")
        editBuffer.setCursor(0)
    }
}

/**
 * Puts [text] in place of the selection. A [newCursorPosition] above 0 counts from the end of the
 * committed text (1 is just after it); 0 or below counts back from its start.
 */
class CommitTextCommand(val text: String, val newCursorPosition: Int) : EditCommand {
    override fun applyTo(editBuffer: EditBuffer) {
        val start = minOf(editBuffer.selectionStart, editBuffer.selectionEnd)
        // The selection may run backwards, so min and max put its ends in order before the
        // replace.
        val end = maxOf(editBuffer.selectionStart, editBuffer.selectionEnd)
        editBuffer.replace(start, end, text)
        val base = if (newCursorPosition > 0) start + text.length - 1 else start
        // Committing "ab" over selection 3..5 with 1 gives a base of 3 + 2 - 1 = 4, so the cursor
        // lands at 5, just after the text. With 0 the cursor lands at 3, its start; with -1 it
        // lands at 2.
        editBuffer.setCursor(base + newCursorPosition)
    }
}
