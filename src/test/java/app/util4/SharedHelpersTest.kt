/*
 * Calls SharedHelpers' entry points directly with small inputs and checks their outputs. The
 * compose test reads the nodes recorded in Emission's tree through a composer instead of rendering
 * anything, and failures are checked by exception type and message text.
 */
package app.util4

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.model.ComposeLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** SharedHelpers' public calls: the web view ComposeLambda composes, names, event types, time zones. */
@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {

    @Test
    fun webViewItemIsComposedThroughComposeLambdaWithItsRestart() {
        val composer = h1.r_2()
        composer.provide(LocalContext, RuntimeEnvironment.getApplication())
        // Emission's recorded tree is reset so that single() below sees only this composition's
        // node.
        Emission.reset()
        ComposeLambda(12, Y6.r_2("https://example.test/", 0, 120), Modifier).invoke(composer, 0)
        val box = Emission.root.children.single()
        assertEquals("Box", box.kind)
        // Width 0 fills the space given; the height is 120dp at one pixel per dp.
        val size = box.modifier.elements.flatMap { (it as? Modifier)?.elements ?: listOf(it) }.filterIsInstance<il.b_2.Size>().single()
        assertEquals(-1, size.width)
        assertEquals(120, size.height)
    }

    @Test
    fun fileNameGetsTheTimeBeforeItsExtension() {
        // Brackets go, colons become dashes and spaces underscores.
        assertEquals("my_file-_draft_T.txt", SharedHelpers.buildFileName("my (file): draft.txt", "T"))
        assertEquals("report_T.pdf", SharedHelpers.buildFileName("report.pdf", "T"))
        // A name with no extension (or only a leading dot) gets the time at its end.
        assertEquals("notes_T", SharedHelpers.buildFileName("notes", "T"))
        assertEquals(".hidden_T", SharedHelpers.buildFileName(".hidden", "T"))
    }

    @Test
    fun eventTypesMapToTheirBitPosition() {
        // 64 is 2 to the 6th and 512 is 2 to the 9th; 3 has two bits set, so it has no single
        // position and is rejected with its value in the message.
        assertEquals(6, SharedHelpers.toEventTypeIndex(64))
        assertEquals(9, SharedHelpers.toEventTypeIndex(512))
        try {
            SharedHelpers.toEventTypeIndex(3)
            fail()
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("type=3"))
        }
    }

    @Test
    fun accessorNamesBecomePropertyNames() {
        val name = { s: String -> oj.f_2(s) }
        assertEquals("name", SharedHelpers.accessorToProperty(name("getName"), "get", null, 4)!!.a)
        // "getURL" gives "url", so an all-capital remainder is lower-cased as a whole, not only
        // its first letter.
        assertEquals("url", SharedHelpers.accessorToProperty(name("getURL"), "get", null, 4)!!.a)
        // With a second prefix and a last argument of zero, the result is the name's body behind
        // that second prefix.
        assertEquals("setName", SharedHelpers.accessorToProperty(name("getName"), "get", "set", 0)!!.a)
        // A lower-case letter after the prefix means the name only begins with it.
        assertNull(SharedHelpers.accessorToProperty(name("isolate"), "is", null, 4))
        // A name that is only the prefix leaves nothing after it and gives null.
        assertNull(SharedHelpers.accessorToProperty(name("get"), "get", null, 4))
    }

    @Test
    fun failureTimeZonesAreReadByType() {
        fun json(text: String) = zc.g_2.z(text)
        // The utc type yields one shared object, checked by identity.
        assertSame(Ib.Q_2.B, SharedHelpers.parseFailureTimezone(json("""{"value":{"type":"utc"}}""")))
        val zone = SharedHelpers.parseFailureTimezone(
            json("""{"value":{"type":"identifiers","identifiers":["Europe/London"],"fallback_seconds_from_utc":3600,"on_failure":"skip"}}""")
        ) as Ib.L_2
        assertEquals(listOf("Europe/London"), zone.identifiers)
        assertEquals(Ib.K_2.SKIP, zone.failureMode)
        // An hour as a Kotlin duration's raw value: nanoseconds shifted left by one.
        assertEquals(3_600_000_000_000L shl 1, zone.fallbackUtcOffset.p)
        try {
            // An unknown type throws rather than falling back to utc.
            SharedHelpers.parseFailureTimezone(json("""{"value":{"type":"moon"}}"""))
            fail()
        } catch (e: zc.a_2) {
            assertTrue(e.message!!.contains("Invalid failure timezone type"))
        }
    }
}
