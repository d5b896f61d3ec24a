/*
 * Checks MultiTypeHandler in each role it plays, built with the arguments that role needs: a
 * big-endian header reader over a stream, a context map holder, a forward-only state holder, a
 * byte string balancer, a function descriptor printer, an image memory cache lookup, and encoder
 * and recorder callbacks. Each test builds a handler with its collaborators, calls that role's
 * methods and checks the results or the target field the handler exposes. Tests build fresh
 * handlers, so no state passes from one test to the next.
 */
package app.common

import android.graphics.Bitmap
import bytestring.LiteralByteString
import bytestring.RopeByteString
import contextmap.ContextMapThreadLocal
import descriptors.FunctionDescriptor
import descriptors.TypeParameter
import descriptors.ValueParameter
import imageheader.EndOfFileException
import imageloader.ComponentRegistry
import imageloader.ImageLoaderImpl
import java.io.ByteArrayInputStream
import java.util.Stack
import keys.Keyer
import memory.CachedValue
import memory.MemoryCache
import memory.MemoryKey
import names.FqName
import names.Name
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rendering.DescriptorPrinter
import rendering.PrinterOptions
import request.ImageRequest
import request.Options
import request.Parameters
import request.Precision
import sizing.Size
import types.ClassType
import validation.RequestValidator

/** The handler's roles, each as the code that holds it calls it. */
@RunWith(RobolectricTestRunner::class)
class MultiTypeHandlerTest {
    @Test
    fun headerReaderReadsBigEndianAndStopsAtTheEnd() {
        // 0x12 and 0x34 are read as one unsigned 16-bit big-endian value, 0x1234, leaving 7, 8 and
        // 9.
        val reader = MultiTypeHandler(ByteArrayInputStream(byteArrayOf(0x12, 0x34, 7, 8, 9)), 0)
        assertEquals(0x1234, reader.readUInt16())
        val data = ByteArray(10)
        // Asking for 10 bytes returns 3, the count left, with data[2] holding the last byte, 9.
        assertEquals(3, reader.readBytes(10, data))
        assertEquals(9, data[2].toInt())
        try {
            // The stream is used up, so readUInt8 must throw EndOfFileException; the
            // AssertionError is reached only if it returns.
            reader.readUInt8()
            throw AssertionError("read past the end")
        } catch (expected: EndOfFileException) {
        }
    }

    @Test
    fun contextMapIsCopiedInAndOut() {
        val adapter = MultiTypeHandler(19)
        val map = hashMapOf<Any?, Any?>("user" to "a")
        adapter.setContextMap(map)
        // Changing the caller's map after the set must not reach the held copy, so the copy still
        // has "a".
        map["user"] = "b"
        val copy = adapter.getCopyOfContextMap()!!
        assertEquals("a", copy["user"])
        // After clear, the copy getter returns null.
        adapter.clear()
        assertNull(adapter.getCopyOfContextMap())
        // target is expected to be a ContextMapThreadLocal.
        assertEquals(ContextMapThreadLocal::class.java, adapter.target!!.javaClass)
    }

    @Test
    fun stateOnlyMovesForward() {
        val holder = MultiTypeHandler(0)
        assertSame(InitialState.INSTANCE, holder.getState())
        holder.updateState(LeveledState(2))
        // Level 2 then level 1: the lower, later level is ignored.
        holder.updateState(LeveledState(1))
        assertEquals(LeveledState(2), holder.getState())
        holder.updateState(FinalState(3))
        // Once a FinalState is held, a later LeveledState, even a higher one, is ignored.
        holder.updateState(LeveledState(5))
        assertEquals(FinalState(3), holder.getState())
    }

    @Test
    fun balanceKeepsTheBytesInOrder() {
        val balancer = MultiTypeHandler(23)
        val bytes = (0 until 40).map { it.toByte() }
        var rope: bytestring.ByteString = LiteralByteString(byteArrayOf(bytes[0]))
        // Builds a left-leaning rope of 40 one-byte literals, each appended on the right.
        for (b in bytes.drop(1)) rope = RopeByteString(rope, LiteralByteString(byteArrayOf(b)))
        balancer.balance(rope)
        @Suppress("UNCHECKED_CAST")
        val stack = balancer.target as Stack<bytestring.ByteString>
        val joined = stack.flatMap { it.toByteArray().toList() }
        assertEquals(bytes, joined)
    }

    @Test
    fun functionsAreRenderedAsSource() {
        val printer = MultiTypeHandler(DescriptorPrinter(PrinterOptions()), 0)
        // T has two bounds; the expected text puts the first in the angle brackets and the second
        // in a where clause.
        val t = TypeParameter(Name("T"), listOf(ClassType(FqName("kotlin.Comparable")), ClassType(FqName("java.io.Serializable"))))
        val function = FunctionDescriptor(
            Name("max"),
            listOf(ValueParameter(Name("a"), ClassType(FqName("T"))), ValueParameter(Name("b"), ClassType(FqName("T")), true)),
            ClassType(FqName("kotlin.Unit")),
        ).apply {
            typeParameters = listOf(t)
            isSuspend = true
        }
        val builder = StringBuilder()
        printer.visitFunctionDescriptor(function, builder)
        assertEquals(
            "public final suspend fun <T : Comparable> max(a: T, b: T = ...): Unit where T : Serializable",
            builder.toString(),
        )
    }

    @Test
    fun memoryCacheHitMustFitTheRequestedSize() {
        val context = RuntimeEnvironment.getApplication()
        val cache = MemoryCache(1 shl 20)
        val loader = ImageLoaderImpl({ cache }, ComponentRegistry(emptyList()))
        val handler = MultiTypeHandler(loader, RequestValidator())
        val key = MemoryKey("photo")
        // A 100 x 100 bitmap is put straight into the strong cache under key photo, with no
        // extras.
        cache.strongCache.set(key, CachedValue(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), emptyMap()))
        val exact = ImageRequest(context, "photo", precision = Precision.EXACT)
        assertEquals(100, handler.getCachedValue(exact, key, Size(100, 100), 1)!!.bitmap.width)
        // With EXACT precision a 100-pixel entry does not fit a 50 x 50 request and null comes
        // back; INEXACT accepts the larger bitmap.
        assertNull(handler.getCachedValue(exact, key, Size(50, 50), 1))
        val inexact = ImageRequest(context, "photo", precision = Precision.INEXACT)
        assertEquals(100, handler.getCachedValue(inexact, key, Size(50, 50), 1)!!.bitmap.height)
        // A request's parameters and transformations go into the key it is cached under.
        val keyers = ComponentRegistry(listOf(Keyer<String> { data, _ -> data } to String::class.java))
        val keyed = MultiTypeHandler(ImageLoaderImpl({ cache }, keyers), RequestValidator())
        val options = Options(Size(100, 100))
        val withParameter = ImageRequest(context, "photo", parameters = Parameters(mapOf("page" to 2)))
        // The parameter value 2 is stored in the key's extras as the string "2".
        assertEquals(MemoryKey("photo", mapOf("page" to "2")), keyed.newMemoryKey(withParameter, "photo", options) {})
        val withTransformation = ImageRequest(context, "photo", transformations = listOf("round"))
        // Transformations are keyed by index under the prefix shown, with the options' size as its
        // toString.
        assertEquals(mapOf("coil#transformation_0" to "round", "coil#transformation_size" to options.size.toString()),
            keyed.newMemoryKey(withTransformation, "photo", options) {}!!.extras)
    }

    @Test
    fun encoderEndOfStreamAndRecordingFailureAreHandledOnce() {
        val errors = ArrayList<String>()
        // Encoder whose time source gives 42, whose executor runs each task at once on the caller,
        // and whose error callback records messages; the list must stay empty to the end.
        val encoder = codec.EncoderImpl({ 42L }, { it.run() }) { _, message, _ -> errors.add(message) }
        val buffer = encoder.newInputBuffer()
        // onSuccess on a fresh buffer marks end of stream, stamps time 42 and flags the encoder's
        // end of stream as submitted.
        MultiTypeHandler(encoder, 0).onSuccess(buffer)
        assertEquals(true, buffer.endOfStream)
        assertEquals(42L, buffer.presentationTimeUs)
        assertEquals(true, encoder.endOfStreamSubmitted)
        try {
            // Another handler given the same, already submitted buffer must throw
            // IllegalStateException.
            MultiTypeHandler(encoder, 0).onSuccess(buffer)
            throw AssertionError("a submitted buffer was submitted again")
        } catch (expected: IllegalStateException) {
        }

        val recorder = recording.VideoRecorder()
        val recording = recording.Recording()
        recorder.activeRecording = recording
        recorder.sourceError = RuntimeException("mic")
        // A failure with an active recording and a source error is expected to give the recording
        // error code 6 and clear activeRecording.
        MultiTypeHandler(recorder, 11).onFailure(RuntimeException("encoder"))
        assertEquals(6, recording.errorCode)
        assertNull(recorder.activeRecording)
        assertEquals(emptyList<String>(), errors)
    }
}
