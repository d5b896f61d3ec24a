/*
 * Checks the plugin helpers: state codes mapped to flags and names, a PDF error sent as a channel
 * error, and a map entry written under a new name. The writer and logger are dynamic proxies. The
 * writer records name and value calls and returns itself so calls can chain, and the logger does
 * nothing.
 */
package com.soldebex.pdftronflutter.helpers

import com.soldebex.common.PDFNetException
import io.flutter.plugin.common.MethodChannel
import io.sentry.ILogger
import io.sentry.ObjectWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.lang.reflect.Proxy

class PluginHelpersTest {
    @Test
    fun stateNamesAndFlagsFollowTheirCodesAndOtherCodesGiveNullOrThrow() {
        // Codes 1 and 2 count as active or initialising, and codes 1 and 3 as enabled.
        assertEquals(listOf(true, true, false, false), (1..4).map { isActiveOrInitializing(it) })
        assertEquals(listOf(true, false, true, false), (1..4).map { isEnabledOrDisabled(it) })
        assertThrows(NullPointerException::class.java) { isActiveOrInitializing(5) }
        assertEquals("ERROR_SOURCE", describeCameraState(6))
        // A code without a name gives the text "null", not a null reference.
        assertEquals("null", describeCameraState(7))
        assertEquals("PENDING_RELEASE", describeReleaseState(3))
        assertEquals("INACTIVE", describeActiveState(3))
        assertEquals("null", describeActiveState(0))
    }

    @Test
    fun aPdfFailureIsAnsweredWithItsCodeAndText() {
        val failure = PDFNetException("bad page", 17)
        // The error code is given as its decimal text.
        assertEquals("17", getErrorCodeString(failure))
        var answered: Triple<String, String?, Any?>? = null
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) = error("no success expected")
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answered = Triple(errorCode, errorMessage, errorDetails) }
            override fun notImplemented() = error("no notImplemented expected")
        }
        replyPdfNetError("Failed: ", failure, result, "PDF_ERROR", 3)
        // The reply uses the given code, the prefix followed by the exception's text, and the
        // details value unchanged.
        assertEquals(Triple("PDF_ERROR", "Failed: $failure", 3), answered)
    }

    @Test
    fun aMissingMapEntryIsWrittenAsNullUnderTheNewName() {
        val written = mutableListOf<Any?>()
        // Records "name:" plus the key for name calls and the last argument for value calls, then
        // returns the proxy so calls can chain.
        val writer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ObjectWriter::class.java)) { proxy, method, args ->
            when (method.name) {
                "name" -> written.add("name:" + args[0])
                "value" -> written.add(args.last())
            }
            proxy
        } as ObjectWriter
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILogger::class.java)) { _, _, _ -> null } as ILogger
        writeMapEntry(mapOf("a" to 1), "b", writer, "renamed", logger)
        // "b" is not in the map, so the entry is written under "renamed" with a null value.
        assertEquals(listOf<Any?>("name:renamed", null), written)
        assertThrows(NullPointerException::class.java) { getListElement(0, "", "", listOf(null)) }
    }
}
