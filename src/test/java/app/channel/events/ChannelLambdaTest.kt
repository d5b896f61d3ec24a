/*
 * Checks ChannelLambda, a single function object whose behaviour depends on the receiver it wraps
 * and the number passed beside it. The receivers are unrelated: a call media response, request
 * input fields, a reflected enum class, a timeline model, a package table, a deep-link pattern and
 * a destination navigator. Each test builds one receiver and wraps it with its number. It then
 * calls invoke with one input and asserts on the result, casting it when the result is a JSON
 * object, a selection or a stack entry.
 */
package app.channel.events

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import javamodel.ReflectedClass
import lazyvalues.LazyHolder
import names.FqName
import navigation.DeepLinkPattern
import navigation.Destination
import navigation.DestinationNavigator
import navigation.QueryParamSpec
import navigation.StackEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import packagetable.PackageTable
import requests.RequestTarget
import settings.AddressField
import settings.SenderField
import timeline.AddressEvent
import timeline.EndEvent
import timeline.OwnerEvent
import timeline.TimelineModel
import grouping.GroupedSelection

/**
 * Robolectric is needed so that Bundle and RuntimeEnvironment.getApplication work in the navigator
 * test.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelLambdaTest {

    @Test
    fun aCallUpdateGetsItsStatusAndWhoStartedIt() {
        // The status is read from inside the nested operation object. A true MediaResponse flag
        // gives initiated_by visitor.
        val json = JsonParser.parseString("""{"operation":{"status":"accepted"}}""").asJsonObject
        val out = ChannelLambda(MediaResponse(true), 1).invoke(json) as JsonObject
        assertEquals("accepted", out.get("status").asString)
        assertEquals("visitor", out.get("initiated_by").asString)
        // With a null flag and an empty object, status is absent rather than JSON null, and
        // initiated_by falls back to operator.
        val plain = ChannelLambda(MediaResponse(null), 1).invoke(JsonObject()) as JsonObject
        assertNull(plain.get("status"))
        assertEquals("operator", plain.get("initiated_by").asString)
    }

    @Test
    fun onlyAddressAndSenderInputsTakeNonBlankText() {
        // Builds a RequestTarget whose only member in use is input. onResourceReady throws, so the
        // test fails if the lambda ever delivers a resource.
        fun field(kind: Any?) = object : RequestTarget {
            override val input = kind
            override fun onResourceReady(resource: Any?) = throw UnsupportedOperationException()
        }
        // Address and sender inputs accept text that is not blank, and two spaces count as blank.
        // An input of any other type gives false even for non-blank text.
        assertEquals(true, ChannelLambda(field(AddressField("email")), 4).invoke("a@b.c"))
        assertEquals(false, ChannelLambda(field(SenderField("sms")), 4).invoke("  "))
        assertEquals(false, ChannelLambda(field("other"), 4).invoke("text"))
    }

    /**
     * A one-constant enum gives a class that carries the values and valueOf methods every Kotlin
     * enum has.
     */
    enum class Mode { ON }

    @Test
    fun anEnumHidesItsGeneratedAccessors() {
        val enumFilter = ChannelLambda(ReflectedClass(Mode::class.java), 9)
        // For an enum class, values and valueOf(String) are filtered out, while name, inherited
        // from Enum, passes.
        assertEquals(false, enumFilter.invoke(Mode::class.java.getMethod("values")))
        assertEquals(false, enumFilter.invoke(Mode::class.java.getMethod("valueOf", String::class.java)))
        assertEquals(true, enumFilter.invoke(Mode::class.java.getMethod("name")))
        // The same method name on a class that is not an enum, String.valueOf(Object), passes. So
        // the filter depends on the class being an enum, not on the name alone.
        assertEquals(true, ChannelLambda(ReflectedClass(String::class.java), 9).invoke(String::class.java.getMethod("valueOf", Any::class.java)))
    }

    @Test
    fun aSelectionReadsOneOwnerRunUpToTheEnd() {
        // Five entries, all owned by o1, with e1 as the anchor id. The event kinds run owner,
        // address, owner, address, end.
        val model = TimelineModel(
            listOf(
                TimelineModel.Entry("e1", "o1", false, OwnerEvent("o1")),
                TimelineModel.Entry("e2", "o1", false, AddressEvent("a@b.c", "email")),
                TimelineModel.Entry("e3", "o1", false, OwnerEvent("o2")),
                TimelineModel.Entry("e4", "o1", false, AddressEvent("x@y.z", "email")),
                TimelineModel.Entry("e5", "o1", false, EndEvent()),
            ),
            "e1",
        )
        // Starting at e1 yields exactly one record, even though two address events come before the
        // end event.
        val selected = ChannelLambda(model, 11).invoke("e1") as GroupedSelection
        assertEquals(1, selected.records!!.size)
        // Starting at e2, an address entry, gives a GroupedSelection with all four fields null
        // rather than null itself, compared by equality.
        assertEquals(GroupedSelection(null, null, null, null), ChannelLambda(model, 11).invoke("e2"))
    }

    @Test
    fun thePackageEntryOfTheNameItselfWinsOverItsParent() {
        // linkedMapOf keeps insertion order, so the parent a is met before its child a.b, yet the
        // exact entry is still preferred.
        val table = PackageTable(linkedMapOf(FqName("a") to "parent", FqName("a.b") to "self", FqName("c") to "other"))
        assertEquals("self", ChannelLambda(table, 13).invoke(FqName("a.b")))
        // a.x has no entry of its own and falls back to its parent a. d shares no prefix with any
        // key and gives null.
        assertEquals("parent", ChannelLambda(table, 13).invoke(FqName("a.x")))
        assertNull(ChannelLambda(table, 13).invoke(FqName("d")))
    }

    @Test
    fun aDeepLinkKeyIsFreeOnlyWhenNoArgumentUsesIt() {
        // The pattern has a path argument id, a lazily built query parameter q mapped to the
        // argument query, and a lazily built list holding section.
        val pattern = DeepLinkPattern(
            listOf("id"),
            LazyHolder { mapOf("q" to QueryParamSpec("q", listOf("query"))) },
            LazyHolder { listOf("section") },
        )
        // A key is free only when no argument uses it. extra is unused, while query (from the
        // query spec) and section (from the lazy list) are both taken.
        assertEquals(true, ChannelLambda(pattern, 28).invoke("extra"))
        assertEquals(false, ChannelLambda(pattern, 28).invoke("query"))
        assertEquals(false, ChannelLambda(pattern, 28).invoke("section"))
    }

    @Test
    fun anEntryIsKeptMovedWithDefaultsOrDroppedByItsResolvedDestination() {
        val context = RuntimeEnvironment.getApplication()
        val home = Destination("home", null)
        // home has no default arguments. profile carries a Bundle with tab set to main, which is
        // expected to be merged into a moved entry.
        val moved = Destination("profile", Bundle().apply { putString("tab", "main") })
        // The navigator resolves destinations by name through this map. Its controller holds the
        // application context in the RESUMED state.
        val navigator = DestinationNavigator(
            mapOf("home" to home, "profile" to moved),
            DestinationNavigator.State(DestinationNavigator.Controller(context, Lifecycle.State.RESUMED, null)),
        )
        val kept = StackEntry(home, null)
        // An entry whose destination is the very object held in the map comes back as the same
        // instance.
        assertSame(kept, ChannelLambda(navigator, null).invoke(kept))
        // An entry naming profile through a different Destination object is rebuilt on the mapped
        // destination. Its arguments combine the default tab=main with the entry's own id=7.
        val entry = ChannelLambda(navigator, null).invoke(StackEntry(Destination("profile", null), Bundle().apply { putString("id", "7") })) as StackEntry
        assertSame(moved, entry.destination)
        assertEquals("main", entry.arguments()!!.getString("tab"))
        assertEquals("7", entry.arguments()!!.getString("id"))
        // A name missing from the map drops the entry, so invoke returns null.
        assertNull(ChannelLambda(navigator, null).invoke(StackEntry(Destination("gone", null), null)))
    }
}
