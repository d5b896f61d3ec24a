/*
 * Parses provider JSON with MediaSourceProvider.fromJson and checks which placement property each
 * field ends up in. It also checks that createFactory builds and caches one factory per content
 * type. The parse helper first turns the text into a JSON map, so every input here must be a JSON
 * object.
 */
package app.model

import json.JsonException
import json.JsonValue
import loading.ClassFactoryLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import source.FactoryLoader
import upstream.DataFactory

@RunWith(RobolectricTestRunner::class)
class MediaSourceProviderTest {
    /**
     * Every test goes through the real JSON parser, so fixture strings must be valid JSON.
     */
    private fun parse(text: String) = MediaSourceProvider.fromJson(JsonValue.parseString(text).requireMap())

    @Test
    fun fromJsonReadsPlacement() {
        val provider = parse(
            """{"size":{"width":"100%","height":240},"position":"bottom","margin":{"top":8},
               "border":{"radius":4},"background_color":{"hex":"#ff0000","alpha":0.5},"ignore_safe_area":true}"""
        )
        // The height is given as the number 240 but reads back as the string "240", so both
        // dimensions are kept as text.
        val size = provider.context as ScaledSize
        assertEquals("100%", size.width)
        assertEquals("240", size.height)
        assertEquals(8, (provider.factoryCache as Margin).top)
        assertEquals(PositionType.BOTTOM, (provider.eventPool as PlacementPosition).type)
        assertTrue(provider.enabled)
        assertEquals(4, (provider.loader as BorderStyle).radius)
        // Alpha 0.5 becomes the top byte 0x7f, which is 127 of 255 with the fraction dropped,
        // placed over the red #ff0000.
        assertEquals(0x7fff0000, (provider.config as Color).argb)
    }

    @Test
    fun emptyMapsBecomeNullButEmptySizeIsRejected() {
        // An auto width and height still count as a size. Empty margin, border and color maps read
        // back as null, and a missing position reads as CENTER.
        val provider = parse("""{"size":{"width":"auto","height":"auto"},"margin":{},"border":{},"background_color":{}}""")
        assertNull(provider.factoryCache)
        assertNull(provider.loader)
        assertNull(provider.config)
        assertEquals(PositionType.CENTER, (provider.eventPool as PlacementPosition).type)
        try {
            // An empty size map is rejected with a JsonException rather than becoming null like
            // the other empty maps.
            parse("""{"size":{},"margin":{},"border":{},"background_color":{}}""")
            fail()
        } catch (e: JsonException) {
            assertTrue(e.message!!.contains("'size' is required"))
        }
    }

    @Test
    fun createFactoryBuildsEachTypeOnce() {
        // Both constructor arguments are null and the loader is set by hand, so only
        // createFactory's dispatch and caching are under test.
        val provider = MediaSourceProvider(null, null)
        provider.loader = object : DataFactory {}
        val dash = provider.createFactory(0) as FactoryLoader
        assertSame(dash, provider.createFactory(0))
        assertEquals(0, dash.contentType)
        assertEquals(4, (provider.createFactory(3) as ClassFactoryLoader).contentType)
        assertSame(provider, (provider.createFactory(4) as FactoryLoader).source)
        try {
            provider.createFactory(5)
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Unrecognized contentType: 5", e.message)
        }
    }
}
