/*
 * Exercises DataUtils' companion helpers, most of them as extension calls: byte ranges over
 * arrays, UTF-8, hex and base64 decoding, mapping camera use cases, function class name lookup,
 * random UUIDs and bundle marshalling. Failures come in two forms: decodeBase64 returns null,
 * while toByteRange and decodeHex throw.
 */
package app.player

import android.os.Bundle
import android.os.Parcel
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import app.dispatch5.UseCaseType
import app.player.DataUtils.Companion.decodeBase64
import app.player.DataUtils.Companion.decodeHex
import app.player.DataUtils.Companion.encodeUtf8
import app.player.DataUtils.Companion.toByteRange
import app.player.DataUtils.Companion.toUseCase
import com.google.common.collect.ImmutableList
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.uuid.ExperimentalUuidApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** DataUtils' public calls: bytes and text, use case types, function class names, UUIDs, bundles. */
@RunWith(RobolectricTestRunner::class)
class DataUtilsTest {
    @Test
    fun bytesTextAndEncodingsRoundTrip() {
        assertEquals("abc", "abc".encodeUtf8().utf8())
        // toByteRange(2) keeps the first two bytes, 0x61 and 0x62, so hex gives "6162".
        assertEquals("6162", byteArrayOf(0x61, 0x62, 0x63).toByteRange(2).hex())
        // A negative count gives the whole three-byte array rather than failing.
        assertEquals(3, byteArrayOf(1, 2, 3).toByteRange(-1234567890).size)
        assertEquals("1f", "1f".decodeHex().hex())
        // Whitespace inside the text is skipped, input without padding is accepted, and the
        // URL-safe characters '-' and '_' decode too, as "Pz__" becoming 3f 3f ff shows.
        assertEquals("hello", "aGVs bG8=".decodeBase64()!!.utf8())
        assertEquals("??", "Pz8".decodeBase64()!!.utf8())
        assertEquals("3f3fff", "Pz__".decodeBase64()!!.hex())
        // A lone character that cannot form a byte and an illegal character such as '*' both give
        // null rather than an exception.
        assertNull("a".decodeBase64())
        assertNull("ab*c".decodeBase64())
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun aRangeLongerThanTheArrayFails() {
        // Asking for more bytes than the array holds throws IndexOutOfBoundsException.
        byteArrayOf(1).toByteRange(2)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anOddHexStringFails() {
        "abc".decodeHex()
    }

    @Test
    fun useCasesMapToTheirTypesAndOthersAreUndefined() {
        assertEquals(UseCaseType.IMAGE_CAPTURE, ImageCapture().toUseCase())
        // A use case with no mapping of its own, like this anonymous subclass, maps to UNDEFINED.
        assertEquals(UseCaseType.UNDEFINED, object : UseCase() {}.toUseCase())
    }

    @Test
    fun functionClassNamesGiveKindAndArity() {
        val kotlin = FqName("kotlin")
        // findType splits a class name into a function kind and an arity: "Function12" in package
        // kotlin gives the plain Function kind with arity 12. A missing or non-numeric arity, or a
        // package that doesn't match the kind, gives null.
        val found = DataUtils.findType("Function12", kotlin)!!
        assertSame(FunctionTypeKind.Function.INSTANCE, found.kind)
        assertEquals(12, found.component2())
        assertNull(DataUtils.findType("Function", kotlin))
        assertNull(DataUtils.findType("Function1x", kotlin))
        assertNull(DataUtils.findType("Function1", FqName("other")))
    }

    @OptIn(ExperimentalUuidApi::class)
    @Test
    fun randomUuidsAreVersionFourVariantOne() {
        val uuid = java.util.UUID.fromString(DataUtils.randomUuid().toString())
        // java.util.UUID reports variant 2 for the layout that version-4 random UUIDs use.
        assertEquals(4, uuid.version())
        assertEquals(2, uuid.variant())
    }

    @Test
    fun marshalledBundlesHoldTheItemsAndTimestamp() {
        val item = Bundle().apply { putString("k", "v") }
        // The timestamp goes under "d" and the items as a parcelable list under "c", and the bytes
        // are read back through a Parcel to check both.
        val bytes = DataUtils.marshallBundle(42L, ImmutableList.of(item))
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data, so it is reset to 0 before
        // reading.
        parcel.setDataPosition(0)
        val bundle = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        assertEquals(42L, bundle.getLong("d"))
        assertEquals("v", bundle.getParcelableArrayList<Bundle>("c")!![0].getString("k"))
    }
}
