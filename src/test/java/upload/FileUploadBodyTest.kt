/*
 * Checks that FileUploadBody writes a whole file into an okio Buffer and reports progress, tagged
 * with the id it was built with, through its callback. send writes a file of the given size,
 * records every (id, percent) call and returns them with the number of bytes the sink received.
 */
package upload

import java.io.File
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileUploadBodyTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun send(bytes: Int): Pair<List<Pair<String, Int>>, Long> {
        val file = folder.newFile().apply { writeBytes(ByteArray(bytes) { it.toByte() }) }
        val calls = ArrayList<Pair<String, Int>>()
        val body = FileUploadBody(file, "m1", "image/jpeg", { id, percent -> calls += id to percent })
        val sink = Buffer()
        body.writeTo(sink)
        assertEquals("image/jpeg", body.contentType().toString())
        return calls to sink.size
    }

    @Test
    fun progressIsReportedPerChunkBeforeItIsSentAndEndsAtHundred() {
        // For 16384 bytes the expected list is 0 before the first half is sent, 50 before the
        // second, and 100 once all of it is written.
        val (calls, sent) = send(16384)
        assertEquals(listOf("m1" to 0, "m1" to 50, "m1" to 100), calls)
        assertEquals(16384L, sent)
    }

    @Test
    fun anEmptyFileReportsOnlyTheEnd() {
        // An empty file has no chunks to announce, so only the final 100 is reported.
        val (calls, sent) = send(0)
        assertEquals(listOf("m1" to 100), calls)
        assertEquals(0L, sent)
    }
}
