/*
 * Feeds hand-built XML to parseActionEntries and ActionRegistry.loadFromXml. It checks which
 * entries survive parsing and which entry owns a name that is listed twice. A proxy makes plain
 * XML text look like a resource parser.
 */
package app.actions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import org.robolectric.RuntimeEnvironment
import app.util5.parseActionEntries
import invocation.ItemClickListener
import java.io.StringReader
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

/**
 * Trivial action and predicate that the XML refers to by class name.
 */
class OpenAction : Action() {
    override fun perform(arguments: ItemClickListener): ActionResult = ActionResult.success()
}

class AlwaysPredicate : ActionPredicate {
    override fun accepts(arguments: ItemClickListener) = true
}

@RunWith(RobolectricTestRunner::class)
class ActionEntriesTest {
    /**
     * close is swallowed. Every other call is looked up by name and parameter types on
     * XmlPullParser and invoked on the pull parser, so a method that interface lacks would throw.
     */
    private fun parser(xml: String): XmlResourceParser {
        val pull = Xml.newPullParser()
        pull.setInput(StringReader(xml))
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, method, args ->
            when (method.name) {
                "close" -> null
                else -> XmlPullParser::class.java.getMethod(method.name, *method.parameterTypes).invoke(pull, *(args ?: emptyArray()))
            }
        } as XmlResourceParser
    }

    /**
     * Leaves out the predicate attribute when predicate is null; entry("C", null) yields an entry
     * with no name elements.
     */
    private fun entry(cls: String, predicate: String?, vararg names: String) =
        "<ActionEntry class=\"$cls\"" + (predicate?.let { " predicate=\"$it\"" } ?: "") + ">" +
            names.joinToString("") { "<name>$it</name>" } + "</ActionEntry>"

    @Test
    fun entriesWithoutNamesOrClassAreLeftOutAndABadPredicateIsDropped() {
        // Entries in order are complete, nameless, unknown class and unknown predicate; only the
        // first and fourth are expected back.
        val xml = "<Actions>" +
            entry(OpenAction::class.java.name, AlwaysPredicate::class.java.name, "open", "^o") +
            entry(OpenAction::class.java.name, null) +
            entry("app.actions.NoSuchAction", null, "missing") +
            entry(OpenAction::class.java.name, "app.actions.NoSuchPredicate", "other") +
            "</Actions>"
        val entries = parseActionEntries(parser(xml))
        assertEquals(listOf(listOf("open", "^o"), listOf("other")), entries.map { it.names })
        assertTrue(entries[0].predicate is AlwaysPredicate)
        // The fourth entry survives, with its unloadable predicate set to null.
        assertNull(entries[1].predicate)
        assertTrue(entries[0].getAction(0) is OpenAction)
    }

    @Test
    fun aNameLoadedAgainMovesToTheNewEntry() {
        val app = RuntimeEnvironment.getApplication()
        val xml = "<Actions>" + entry(OpenAction::class.java.name, null, "open", "shared") +
            entry(OpenAction::class.java.name, null, "shared") + "</Actions>"
        val context = object : ContextWrapper(app) {
            @Suppress("DEPRECATION")
            override fun getResources(): Resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getXml(id: Int): XmlResourceParser = parser(xml)
            }
        }
        val registry = ActionRegistry()
        // The overridden getXml ignores the id and always returns the two-entry XML.
        registry.loadFromXml(1, context)
        val open = registry.findEntry("open")!!
        val shared = registry.findEntry("shared")!!
        // The later entry took shared, so that name is gone from the first entry's names.
        assertEquals(listOf("open"), open.names)
        assertEquals(listOf("shared"), shared.names)
        // An empty or unknown name finds nothing.
        assertNull(registry.findEntry(""))
        assertNull(registry.findEntry("absent"))
        assertSame(shared, registry.entries["shared"])
    }
}
