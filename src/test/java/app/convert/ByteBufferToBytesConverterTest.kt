/*
 * Checks ByteBufferToBytesConverter on AnimatedImage resources: IDENTITY hands back the resource
 * it was given, and the converter built with 1 copies the image's buffer into a new byte array.
 */
package app.convert

import drawable.AnimatedImage
import drawable.CheckableOwnerA
import engine.Resource
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.nio.ByteBuffer

class ByteBufferToBytesConverterTest {
    private fun gifResource(data: ByteBuffer) = object : Resource<AnimatedImage> {
        override fun get() = AnimatedImage(CheckableOwnerA(data))
    }

    @Test
    fun identityPassesTheResourceOn() {
        val resource = gifResource(ByteBuffer.allocate(1))
        assertSame(resource, ByteBufferToBytesConverter.IDENTITY.convert(resource, null))
    }

    @Test
    fun gifBytesAreCopiedWholeWhateverThePosition() {
        val data = ByteBuffer.wrap(byteArrayOf(71, 73, 70, 56, 57, 97))
        // The position is moved to 3 to show the copy starts at the buffer's beginning, not at its
        // position.
        data.position(3)
        val bytes = ByteBufferToBytesConverter(1).convert(gifResource(data), null).get() as ByteArray
        assertArrayEquals(byteArrayOf(71, 73, 70, 56, 57, 97), bytes)

        // A slice over two bytes of a four-byte array gives only those bytes, 2 and 3, so the copy
        // is bounded by the slice, not by the backing array.
        val sliced = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4), 1, 2).slice()
        assertArrayEquals(byteArrayOf(2, 3), ByteBufferToBytesConverter(1).convert(gifResource(sliced), null).get() as ByteArray)
    }
}
