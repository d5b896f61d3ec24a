/*
 * Tests two kinds of FlutterSuspendDispatch. Kind 4 merges a default request into an outgoing one.
 * Kind 3 migrates listed keys from old shared preferences into a preferences builder. The merge
 * takes the default's host and path only when the request has no host of its own, and where both
 * sides set a parameter or header the request's value comes first. The migration copies only
 * listed keys and never overwrites a key the target already holds.
 */
package app.flutter.bridge

import android.content.Context
import defaults.RequestBuilder
import http.Protocol
import migration.PrefsSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pipeline.RequestData
import prefs.PrefsBuilder
import prefs.PrefsKey
import request.RequestHolder

@RunWith(RobolectricTestRunner::class)
class FlutterSuspendDispatchTest {
    @Test
    fun defaultRequestFillsWhatTheRequestLacks() {
        val defaults = RequestBuilder { builder ->
            builder.url.protocol = Protocol("https", 443)
            builder.url.host = "api.example.com"
            // The trailing empty segment does not survive the join: the request's users follows v1
            // directly, giving /api/v1/users rather than /api/v1//users.
            builder.url.pathSegments = listOf("api", "v1", "")
            builder.url.parameters.appendAll("lang", listOf("en"))
            builder.url.parameters.appendAll("page", listOf("1"))
            builder.headers.appendAll("Accept", listOf("json"))
            builder.headers.appendAll("Cookie", listOf("b=2"))
            builder.headers.appendAll("X-Key", listOf("k"))
        }
        val request = RequestHolder()
        request.url.pathSegments = listOf("users")
        request.url.parameters.appendAll("page", listOf("2"))
        request.headers.appendAll("Accept", listOf("xml"))
        request.headers.appendAll("Cookie", listOf("a=1"))
        // The request has no host, so the default's protocol, host and path prefix are applied to
        // it.
        FlutterSuspendDispatch(defaults, null, 4).invoke(RequestData(request), Unit, null)
        // page keeps the request's 2 with no duplicate added, while lang, which the request lacks,
        // is appended after it.
        assertEquals("https://api.example.com/api/v1/users?page=2&lang=en", request.url.toString())
        // The request's own values come first; a differing cookie keeps the default's value.
        assertEquals(listOf("xml", "json"), request.headers.getAll("Accept"))
        assertEquals(listOf("a=1", "b=2"), request.headers.getAll("Cookie"))
        // A header that only the default has is copied across.
        assertEquals(listOf("k"), request.headers.getAll("X-Key"))
    }

    @Test
    fun requestWithItsOwnHostKeepsItsUrl() {
        val defaults = RequestBuilder { builder ->
            builder.url.protocol = Protocol("https", 443)
            builder.url.host = "api.example.com"
            builder.url.pathSegments = listOf("api")
        }
        val request = RequestHolder()
        // With a host of its own, the request does not take the default's host or path prefix, so
        // its path stays /x.
        request.url.host = "other.example.org"
        request.url.pathSegments = listOf("x")
        FlutterSuspendDispatch(defaults, null, 4).invoke(RequestData(request), Unit, null)
        assertEquals("https://other.example.org/x", request.url.toString())
    }

    @Test
    fun migrationKeepsTargetValuesAndSkipsUnlistedKeys() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("old", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("on", true).putInt("count", 3).putString("name", "old").putStringSet("tags", setOf("a")).putLong("skip", 9L).commit()
        // The target already maps name to kept, so the old value is not copied over it.
        val target = PrefsBuilder(linkedMapOf<Any?, Any?>(PrefsKey<String>("name") to "kept"), false)
        // skip is not among the listed keys, so it is never migrated.
        val source = PrefsSource(prefs, setOf("on", "count", "name", "tags"))
        val migrated = FlutterSuspendDispatch(3, 3, null).invoke(source, target, null) as PrefsBuilder
        val byName = migrated.asMap().entries.associate { it.key.name to it.value }
        // Each value keeps its type through the copy: a boolean, an int and a string set come out
        // as such.
        assertEquals(mapOf("name" to "kept", "on" to true, "count" to 3, "tags" to setOf("a")), byName)
    }
}
