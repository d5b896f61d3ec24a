/*
 * Tests MultiModeHandler, whose constructor int selects one of several unrelated behaviours. These
 * are parsing stored JSON subscription fields, deleting a file or a directory tree, mapping layout
 * input to a result, and creating media extractors. Each assertion builds a handler of one kind
 * and checks its output, including the failures on bad or missing input.
 */
package app.handler

import com.bumptech.glide.manager.s_2
import containers.TransportStreamExtractor
import dimension.Dimensions
import json.JsonException
import json.JsonValue
import layout.CrossState
import layout.LayoutDefaults
import layout.LayoutResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import subscription.Scope
import wave.WaveExtractor
import java.io.File
import java.io.FileNotFoundException
import java.nio.file.Files

class MultiModeHandlerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Passed to every parseField call; the tests never put anything into it.
     */
    private val fields = LinkedHashMap<Any, Any>()

    @Test
    fun parsesStoredSubscriptionFields() {
        // Kind 13 turns list_ids into a set, so the duplicate a appears once; a missing key gives
        // an empty set, and a null string gives null.
        assertEquals(setOf("a", "b"), MultiModeHandler(13).parseField(3, fields, """{"list_ids":["a","b","a"]}"""))
        assertEquals(emptySet<String>(), MultiModeHandler(13).parseField(3, fields, "{}"))
        assertNull(MultiModeHandler(13).parseField(0, fields, null))

        // Kind 17 returns null for a non-string channel_id, while kind 18 throws JsonException for
        // the same input.
        assertNull(MultiModeHandler(17).parseField(3, fields, """{"channel_id":5}"""))
        assertEquals("c1", MultiModeHandler(18).parseField(3, fields, """{"channel_id":"c1"}"""))
        try {
            MultiModeHandler(18).parseField(3, fields, """{"channel_id":5}""")
            fail()
        } catch (expected: JsonException) {
        }

        val scopes = MultiModeHandler(19).parseField(
            3, fields,
            """{"subscription_lists":[{"scope":"app","list_ids":["x","y"]},{"scope":"web","list_ids":["x"]}]}"""
        ) as Map<*, *>
        // The result maps each list id to the scopes it appears under, in first-seen order: x gets
        // both app and web, y only app.
        assertEquals(listOf("x", "y"), scopes.keys.toList())
        assertEquals(setOf(Scope.APP, Scope.WEB), scopes["x"])
        // Kind 40 turns a null field into JsonValue.NULL rather than Kotlin null.
        assertEquals(JsonValue.NULL, MultiModeHandler(40).parseField(0, fields, null))
    }

    @Test
    fun deletesFilesAndTreesButNotNothing() {
        val dir = folder.newFolder("tree")
        File(dir, "inner").mkdir()
        File(dir, "inner/f.txt").writeText("x")
        val handler = MultiModeHandler(14)
        // Kind 14 deletes the directory together with its nested folder and file.
        handler.accept(dir)
        assertFalse(dir.exists())
        try {
            handler.accept(dir)
            fail()
        } catch (e: FileNotFoundException) {
            // Deleting a path that is already gone throws rather than doing nothing, and the
            // message names the path.
            assertEquals("File does not exist: $dir", e.message)
        }
    }

    @Test
    fun deletesATreeHoldingABrokenLink() {
        val dir = folder.newFolder("links")
        File(dir, "f.txt").writeText("x")
        // The link's target does not exist, yet removing the tree still succeeds.
        Files.createSymbolicLink(dir.toPath().resolve("l"), dir.toPath().resolve("missing"))
        MultiModeHandler(14).accept(dir)
        assertFalse(dir.exists())
    }

    @Test
    fun resolvesLayoutsAndMakesFreshExtractors() {
        val dims = Dimensions(2f, 10f, 1.5f)
        // Kind 28 multiplies by the third value: 2 times 1.5 gives 3, 10 times 1.5 gives 15, and
        // the crossed state gives true.
        assertEquals(LayoutResult(3, 15, true), MultiModeHandler(28).transform(s_2(dims, CrossState.CROSSED)))
        // Kind 29 returns LayoutDefaults.FALLBACK when no dimensions are given.
        assertEquals(LayoutDefaults.FALLBACK, MultiModeHandler(29).transform(s_2(null, CrossState.NONE)))

        val ts = MultiModeHandler(7).createExtractors().single() as TransportStreamExtractor
        // The transport stream extractor starts with a zero time offset.
        assertEquals(0L, ts.timeOffset.offsetUs)
        // Each call creates new extractors, so two calls never share one.
        assertNotSame(ts, MultiModeHandler(7).createExtractors()[0])
        // Kind 99 yields a WaveExtractor as its first extractor.
        assertTrue(MultiModeHandler(99).createExtractors()[0] is WaveExtractor)
    }
}
