/*
 * ResourceMapper's integer picks which kind of input it maps, and map returns null when the input
 * does not fit. 1 turns local file URIs into Files, 0 wraps bytes in a ByteBuffer, 5 parses a
 * String into a Uri, and 4 handles android.resource URIs. The same options object from the
 * application is passed to every call.
 */
package app.resource

import android.net.Uri
import i6.k_2
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceMapperTest {
    private val options = k_2(RuntimeEnvironment.getApplication())

    @Test
    fun fileUrisBecomeFilesButAssetsAndOtherSchemesDoNot() {
        val files = ResourceMapper(1)
        // Both a file: URI and a path with no scheme become a File for that path.
        assertEquals(File("/storage/a.png"), files.map(Uri.parse("file:///storage/a.png"), options))
        assertEquals(File("/sdcard/b.png"), files.map(Uri.parse("/sdcard/b.png"), options))
        // The android_asset path is left out even though it uses the file scheme.
        assertNull(files.map(Uri.parse("file:///android_asset/c.png"), options))
        assertNull(files.map(Uri.parse("content://media/d"), options))
        // A file URI with an empty path gives null.
        assertNull(files.map(Uri.parse("file:///"), options))
    }

    @Test
    fun bytesStringsAndResourceUris() {
        assertEquals(ByteBuffer.wrap(byteArrayOf(1, 2)), ResourceMapper(0).map(byteArrayOf(1, 2), options))
        assertEquals(Uri.parse("https://x.test/a"), ResourceMapper(5).map("https://x.test/a", options))
        // An android.resource URI with only one path segment after the package gives null.
        assertNull(ResourceMapper(4).map(Uri.parse("android.resource://pkg/only"), options))
        // The path shape alone is not enough; any scheme other than android.resource gives null.
        assertNull(ResourceMapper(4).map(Uri.parse("https://pkg/drawable/icon"), options))
    }
}
