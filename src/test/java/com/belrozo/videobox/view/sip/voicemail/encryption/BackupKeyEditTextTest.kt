/*
 * Checks a backup key input made of eight four-character cells: filling a cell moves focus on, and
 * the listener gets the joined code with whether it is complete. Invalid text is rejected, a
 * pasted key is spread across the cells, and disabling the input disables every cell. The cells
 * are children 1 to 8, because child 0 is not a cell; the cell helper adds one to its index.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import com.belrozo.videobox.view.MeetingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupKeyEditTextTest {

    private val activity = MeetingScreen.open()
    private val key = BackupKeyEditText(activity).also { activity.setContentView(it) }
    private val changes = mutableListOf<Pair<String, Boolean>>()

    init {
        key.textChangeListener = object : BackupKeyEditText.TextChangeListener {
            override fun onCodeChanged(code: String, complete: Boolean) {
                changes.add(code to complete)
            }
        }
    }

    private fun cell(i: Int) = key.getChildAt(i + 1) as EditText

    @Test
    fun aKeyTypedCellByCellIsCompleteAtThirtyTwoCharacters() {
        // One child is not a cell, so the eight cells are the child count minus one.
        assertEquals(8, key.childCount - 1)
        // Four characters fill a cell, which moves focus to the next one and reports the code so
        // far as incomplete.
        cell(0).setText("ab12")
        assertTrue(cell(1).isFocused)
        assertEquals("ab12" to false, changes.last())
        for (i in 1 until 8) cell(i).setText("CD34")
        // 8 cells × 4 characters = 32, the length at which the listener reports the code complete.
        assertEquals("ab12" + "CD34".repeat(7), key.getAllString())
        assertEquals(true, changes.last().second)
    }

    @Test
    fun cellsTakeOnlyFourLettersOrDigits() {
        // "a-b" is rejected whole rather than filtered, while "abcdef" is cut to its first four
        // characters.
        cell(0).setText("a-b")
        assertEquals("", cell(0).text.toString())
        cell(0).setText("abcdef")
        assertEquals("abcd", cell(0).text.toString())
    }

    @Test
    fun aPastedKeyIsSpreadOverTheCells() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Pasting "ABCD-EFGH IJ" drops the dash and the space, giving ten characters split 4, 4
        // and 2 over the first three cells.
        clipboard.setPrimaryClip(ClipData.newPlainText("key", "ABCD-EFGH IJ"))
        assertTrue(cell(0).onTextContextMenuItem(android.R.id.paste))
        assertEquals("ABCD", cell(0).text.toString())
        assertEquals("EFGH", cell(1).text.toString())
        assertEquals("IJ", cell(2).text.toString())
        assertEquals("ABCDEFGHIJ", key.getAllString())
    }

    @Test
    fun disablingTheKeyDisablesEveryCell() {
        key.editTextEnable = false
        for (i in 0 until 8) assertFalse(cell(i).isEnabled)
    }
}
