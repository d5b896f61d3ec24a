/*
 * Checks MultiSourceAdapter in five roles, each built from its own constructor arguments: a bit
 * set stored in blocks, a per-key minimum tracker, an InputReader that hides a leading offset of
 * another reader, a frame listener that queues events for a FrameProcessor, and a drag accumulator
 * with a touch slop. ArrayInput is the wrapped reader: a byte array with a read position and a
 * separate peek position. pack lays two floats out as one Long, x in the high 32 bits and y in the
 * low, as the drag offsets are passed and returned.
 */
package app.compose

import extractor.InputReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pipeline.FrameProcessor
import playback.FrameInfo
import pointer.PointerChange

/** The adapter's roles as the program builds them by kind: bit set, minimum tracker, offset reader, frame listener, drag total. */
@RunWith(RobolectricTestRunner::class)
class MultiSourceAdapterTest {

    @Test
    fun bitSetCarriesBitsAcrossBlocks() {
        val bits = MultiSourceAdapter(6)
        // Bit 63 is the last bit of the first 64-bit block.
        bits.set(63)
        bits.set(70)
        // Inserting at 0 pushes bit 63 into the next block and 70 up to 71.
        bits.insert(0, true)
        assertTrue(bits.get(0))
        assertTrue(bits.get(64))
        assertTrue(bits.get(71))
        assertFalse(bits.get(63))
        // After the insert, the bits below 65 are 0 and 64: count 2.
        assertEquals(2, bits.countBelow(65))
        // Removing bit 0 moves everything back down, across the block boundary.
        assertTrue(bits.remove(0))
        assertTrue(bits.get(63))
        assertTrue(bits.get(70))
        // Only 63 and 70 are left below 100.
        assertEquals(2, bits.countBelow(100))
        bits.reset()
        assertEquals(0, bits.countBelow(200))
    }

    @Test
    fun minimumTrackerKeepsTheLowestOfEachKeysHighestValue() {
        val tracker = MultiSourceAdapter(0)
        tracker.put(1, 50L)
        tracker.put(2, 20L)
        // Keys 1 and 2 hold 50 and 20, so the minimum, read through bits, is 20.
        assertEquals(20L, tracker.bits)
        // A lower value for a key is ignored; raising the minimum key moves the minimum.
        tracker.put(2, 10L)
        assertEquals(20L, tracker.bits)
        tracker.put(2, 80L)
        // Raising key 2 to 80 makes key 1's 50 the lowest.
        assertEquals(50L, tracker.bits)
    }

    @Test
    fun offsetReaderShiftsPositionsAndRejectsAStartPastTheReader() {
        // ArrayInput over bytes 0 to 9, already at position 4.
        val input = ArrayInput(ByteArray(10) { it.toByte() }, position = 4)
        // The wrapper subtracts offset 4: position 0 and length 10 - 4 = 6.
        val reader = MultiSourceAdapter(input, 4L)
        assertEquals(0L, reader.getPosition())
        assertEquals(6L, reader.getLength())
        val buffer = ByteArray(4)
        // Offset 2 and length 2 put bytes 4 and 5 in buffer[2] and buffer[3], leave the first two
        // zero and move the position to 2.
        reader.readFully(buffer, 2, 2, false)
        assertArrayEquals(byteArrayOf(0, 0, 4, 5), buffer)
        assertEquals(2L, reader.getPosition())
        // Without end of input allowed, skipping or peeking past the end throws.
        assertTrue(runCatching { reader.skipFully(10, false) }.exceptionOrNull() is java.io.EOFException)
        assertTrue(runCatching { reader.advancePeekPosition(10, false) }.exceptionOrNull() is java.io.EOFException)
        // An offset of 2 against a reader at position 1 is refused when the adapter is built.
        assertTrue(runCatching { MultiSourceAdapter(ArrayInput(ByteArray(2), position = 1), 2L) }.isFailure)
    }

    @Test
    fun frameListenerHandsEventsToTheProcessorsThread() {
        val queued = ArrayList<Runnable>()
        val processor = FrameProcessor { queued.add(it) }
        val listener = MultiSourceAdapter(processor)
        listener.onFrameInfo(FrameInfo(640, 480, 0L))
        listener.setPosition(0L, true)
        listener.onOutputSizeChanged(320, 240)
        // Events sent: frame info, a position reset to 0, a new output size and the end.
        listener.onEnded()
        // A reset to zero is flagged at once; the rest waits for the processor's thread.
        assertTrue(processor.positionReset)
        assertEquals(null, processor.frameInfo)
        // Running the queued tasks in order delivers the frame info, size and end to the
        // processor.
        queued.forEach { it.run() }
        assertEquals(FrameInfo(640, 480, 0L), processor.frameInfo)
        assertEquals(320, processor.outputWidth)
        assertTrue(processor.ended)
        assertEquals(0L, listener.getPositionUs())
    }

    @Test
    fun dragTotalReturnsTheExcessOnceTheSlopIsPassed() {
        val drag = MultiSourceAdapter(0L, null, 8)
        val unspecified = 9205357640488583168L
        // The change from (0, 0) to (3, 0) totals 3, within the slop of 5, so the value named
        // unspecified comes back.
        assertEquals(unspecified, drag.accumulate(PointerChange(pack(3f, 0f), pack(0f, 0f)), 5f))
        // (6, 8) in total is 10 long: cut back by 5 along itself it leaves (3, 4).
        assertEquals(pack(3f, 4f), drag.accumulate(PointerChange(pack(3f, 8f), pack(0f, 0f)), 5f))
    }

    private fun pack(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)

    private class ArrayInput(private val data: ByteArray, private var position: Int) : InputReader {
        // peek starts at the read position, and every read puts it back there.
        private var peek = position
        override fun getPosition() = position.toLong()
        override fun getPeekPosition() = peek.toLong()
        override fun getLength() = data.size.toLong()
        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            // Reads at most what is left and returns that count, 0 at the end.
            val n = minOf(length, data.size - position)
            System.arraycopy(data, position, buffer, offset, n)
            position += n
            peek = position
            return n
        }
        override fun readFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
            // Space is checked before reading: a short input throws EOFException unless
            // allowEndOfInput is set, in which case false comes back and nothing is read.
            if (data.size - position < length) {
                if (allowEndOfInput) return false
                throw java.io.EOFException()
            }
            read(buffer, offset, length)
            return true
        }
        override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
            readFully(buffer, offset, length, false)
        }
        // skip reads into a throwaway buffer, so it moves peek as well.
        override fun skip(length: Int) = read(ByteArray(length), 0, length)
        override fun skipFully(length: Int, allowEndOfInput: Boolean) = readFully(ByteArray(length), 0, length, allowEndOfInput)
        override fun skipFully(length: Int) {
            skipFully(length, false)
        }
        // peek reads from the peek position and leaves the read position alone.
        override fun peek(buffer: ByteArray, offset: Int, length: Int): Int {
            val n = minOf(length, data.size - peek)
            System.arraycopy(data, peek, buffer, offset, n)
            peek += n
            return n
        }
        override fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
            if (data.size - peek < length) {
                if (allowEndOfInput) return false
                throw java.io.EOFException()
            }
            peek(buffer, offset, length)
            return true
        }
        override fun peekFully(buffer: ByteArray, offset: Int, length: Int) {
            peekFully(buffer, offset, length, false)
        }
        // Advancing the peek position copies into a throwaway buffer through peekFully, under the
        // same end of input rule.
        override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean) = peekFully(ByteArray(length), 0, length, allowEndOfInput)
        override fun advancePeekPosition(length: Int) {
            advancePeekPosition(length, false)
        }
        override fun resetPeekPosition() {
            // Puts peek back at the read position.
            peek = position
        }
    }
}
