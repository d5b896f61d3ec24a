/*
 * Checks ConfigLoader in two roles. As a reader of Properties it trims values, treats blank ones
 * as absent, and splits lists on commas and whitespace. As an action callback it reports each
 * finished action through a MessageChannel under its callback id.
 */
package app.config2

import app.actions.ActionResult
import channel.MessageChannel
import java.util.Properties
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigLoaderTest {
    @Test
    fun propertiesAreTrimmedAndEmptyOnesDropped() {
        val properties = Properties()
        properties.setProperty("appKey", "  key1 ")
        properties.setProperty("inProduction", " ")
        // "a, b  c" yields three items, so a comma and a run of spaces both separate values.
        properties.setProperty("channels", "a, b  c")
        val loader = ConfigLoader.fromProperties(RuntimeEnvironment.getApplication(), properties)

        assertEquals("key1", loader.getValue("appKey"))
        assertNull(loader.getValue("inProduction"))
        // The blank value was dropped, so the default true comes back.
        assertTrue(loader.getBoolean("inProduction", true))
        // A present value that is not a boolean word reads as false even with a true default.
        assertFalse(loader.getBoolean("appKey", true))
        assertArrayEquals(arrayOf("a", "b", "c"), loader.getValues("channels"))
        assertEquals(0, loader.getValues("missing").size)
    }

    @Test
    fun finishedActionSendsItsErrorBack() {
        val sent = mutableListOf<Triple<String?, String?, Any?>>()
        val channel = object : MessageChannel {
            override fun send(callbackId: String?, error: String?, value: Any?) {
                sent.add(Triple(callbackId, error, value))
            }
        }
        val callback = ConfigLoader(null, "open_url", channel, "cb-1")
        callback.onFinish(null, ActionResult(null, null, 3))
        callback.onFinish(null, ActionResult(null, IllegalStateException("boom"), 4))

        // A result carrying no exception is still sent as an error naming the action, with a null
        // value and the callback id.
        assertEquals(Triple("cb-1", "Action open_url not found", null), sent[0])
        // With an exception, its message becomes the error text.
        assertEquals("boom", sent[1].second)
    }
}
