/*
 * Checks that ZMFileReaderView reads a text file and adds one TextView per line, and that it
 * ignores repeated paths and unreadable input. The rows arrive asynchronously, so the lines helper
 * polls. It sleeps briefly and drains the main looper until the expected number of children
 * appears or the wait runs out, then returns whatever text is present.
 */
package com.belrozo.videobox.view

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileReaderViewTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val activity = MeetingScreen.open()

    /**
     * The helper returns as soon as childCount reaches expected, or when the deadline passes. A
     * shorter result therefore means no more rows arrived in time. Idling the main looper lets
     * work posted to it be applied to the view.
     */
    private fun lines(view: ZMFileReaderView, expected: Int, waitMs: Long = 5000): List<String> {
        val end = System.currentTimeMillis() + waitMs
        while (view.childCount < expected && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return (0 until view.childCount).map { (view.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun aTextFileIsShownLineByLine() {
        val view = ZMFileReaderView(activity)
        // Both "\n" and "\r\n" end a line, so the file yields exactly three rows and no row keeps
        // a trailing carriage return.
        val file = folder.newFile("notes.txt").apply { writeText("first\nsecond\r\nthird") }
        view.setTxtFile(file.path)
        assertEquals(listOf("first", "second", "third"), lines(view, 3))
        // The same path again is not read twice.
        view.setTxtFile(file.path)
        // Waiting up to 300 ms for six rows and still counting three shows that the second read
        // added nothing.
        assertEquals(3, lines(view, 6, 300).size)
    }

    @Test
    fun missingFoldersAndEmptyFilesAddNothing() {
        val view = ZMFileReaderView(activity)
        // A directory, a missing file, an empty file and an empty path each add no rows.
        view.setTxtFile(folder.root.path)
        view.setTxtFile(folder.root.path + "/none.txt")
        view.setTxtFile(folder.newFile("empty.txt").path)
        view.setTxtFile("")
        assertEquals(0, lines(view, 1, 300).size)
        // A second file's lines take the place of the first's.
        view.setTxtFile(folder.newFile("a.txt").apply { writeText("a") }.path)
        assertEquals(listOf("a"), lines(view, 1))
        view.setTxtFile(folder.newFile("b.txt").apply { writeText("b") }.path)
        // Polling for two rows for a second and getting only "b" shows that the first file's row
        // was removed, not kept.
        assertEquals(listOf("b"), lines(view, 2, 1000))
    }
}
