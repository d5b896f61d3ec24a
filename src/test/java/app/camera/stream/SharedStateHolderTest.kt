/*
 * Covers three roles of SharedStateHolder. Built on a bit image, it detects a QR code and samples
 * its module grid. Built on a HeadersBuilder, it adds headers, replacing earlier ones with the
 * same name in any case and trimming values. Its ignoreUniqueViolation swallows only unique
 * constraint failures.
 */
package app.camera.stream

import android.database.sqlite.SQLiteConstraintException
import bits.BitGrid
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import headers.HeadersBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedStateHolderTest {
    @Test
    fun detectorSamplesTheModulesOfAnEncodedCode() {
        // Version 3 (29 modules): the detector must also find its alignment pattern.
        val modules = Encoder.encode("https://example.org/shared/state/holder?v=3", ErrorCorrectionLevel.L).matrix
        assertEquals(29, modules.width)
        val scale = 4
        val quiet = 4
        // With 29 modules, a quiet zone of 4 modules on each side and 4 pixels per module, the
        // image is (29 + 8) * 4 = 148 pixels square.
        val size = (modules.width + 2 * quiet) * scale
        val image = BitGrid(size, size)
        for (y in 0 until modules.height) for (x in 0 until modules.width) {
            if (modules.get(x, y).toInt() == 1) {
                for (dy in 0 until scale) for (dx in 0 until scale) {
                    // Each dark module fills a scale-by-scale block, shifted by the quiet zone.
                    image.set((x + quiet) * scale + dx, (y + quiet) * scale + dy)
                }
            }
        }
        // detect gets no hints, and the sampled grid must match the encoder's grid module for
        // module.
        val bits = SharedStateHolder(image as Any?).detect(null).bits
        assertEquals(modules.width, bits.width)
        for (y in 0 until modules.height) for (x in 0 until modules.width) {
            assertEquals("module ($x, $y)", modules.get(x, y).toInt() == 1, bits.get(x, y))
        }
    }

    @Test
    fun headerReplacesEarlierOnesOfAnyCaseAndRejectsControlCharacters() {
        val builder = HeadersBuilder()
        val holder = SharedStateHolder(null, builder)
        holder.addHeader("Accept", "text/plain")
        holder.addHeader("X-Id", "7")
        // "accept" removes the earlier "Accept" and is appended at the end, with its value trimmed
        // to "gzip".
        holder.addHeader("accept", " gzip ")
        assertEquals(listOf<Any?>("X-Id", "7", "accept", "gzip"), builder.namesAndValues)
        // A newline in the name is rejected and nothing is added, so the list keeps its four
        // entries.
        assertThrows(IllegalArgumentException::class.java) { holder.addHeader("Bad\nName", "v") }
        assertEquals(4, builder.namesAndValues.size)
    }

    @Test
    fun onlyUniqueViolationsAreIgnored() {
        // A UNIQUE constraint failure is swallowed, while a NOT NULL failure on the same column is
        // thrown again.
        SharedStateHolder.ignoreUniqueViolation(SQLiteConstraintException("UNIQUE constraint failed: work.id (code 2067)"))
        assertThrows(SQLiteConstraintException::class.java) {
            SharedStateHolder.ignoreUniqueViolation(SQLiteConstraintException("NOT NULL constraint failed: work.id"))
        }
    }
}
