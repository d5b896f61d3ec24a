/*
 * ThumbnailSource.get resolves a URL through the host's ImageResolver. It turns the resolved file
 * Uri into its path and keeps the resolved size only when neither side is zero. create builds a
 * fresh ThumbnailDecoder each time, and its ImageDataSource takes the host's request options as
 * they are at that moment.
 */
package app.thumbnail

import android.net.Uri
import android.util.Size
import decoder.ThumbnailDecoder
import host.ThumbnailHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resolver.ImageResolver

@RunWith(RobolectricTestRunner::class)
class ThumbnailSourceTest {
    private val host = ThumbnailHost().apply {
        requestOptions = "options"
        imageResolver = object : ImageResolver {
            override fun resolveUri(url: String) = if (url.startsWith("http")) Uri.parse("file:///cache/" + url.substringAfterLast('/')) else null
            override fun resolveSize(url: String) = if (url.endsWith("big.png")) Size(800, 600) else Size(0, 40)
        }
    }

    @Test
    fun resolvesTheLocalPathKeepingOnlyAKnownSize() {
        val source = ThumbnailSource(host)
        assertEquals("/cache/big.png", source.get("https://cdn/big.png")!!.data)
        assertEquals(Size(800, 600), source.get("https://cdn/big.png")!!.size)
        // The resolver gives Size(0, 40) for this URL, so the entry still comes back but with its
        // size null.
        assertNull(source.get("https://cdn/small.png")!!.size)
        // Non-http URLs resolve to no Uri, so get returns null.
        assertNull(source.get("asset://small.png"))
        // A host with no resolver set also gives null.
        assertNull(ThumbnailSource(ThumbnailHost()).get("https://cdn/big.png"))
    }

    @Test
    fun eachDecoderReadsTheHostsCurrentOptions() {
        val source = ThumbnailSource(host)
        val first = source.create() as ThumbnailDecoder
        host.requestOptions = "other"
        val second = source.create() as ThumbnailDecoder
        assertNotSame(first, second)
        assertSame("other", (second.source as ImageDataSource).requestOptions)
    }
}
