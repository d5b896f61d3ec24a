/*
 * Checks how audience selectors decide a match. An AtomicSelector wraps an AudienceSelector parsed
 * from JSON and returns a BooleanResult that names each audience fact the device missed.
 * AndSelector, OrSelector and NotSelector combine the results of their children. Every evaluation
 * goes through the on helper, which blocks on evaluate with time zero and one fixed TaggedHolder.
 */
package app.audience2

import app.core3.TaggedHolder
import flags.AudienceSelector
import json.JsonValue
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectorTest {
    /**
     * Its defaults satisfy android, UK locale, tracking allowed and one installed package, and
     * each constructor argument overrides one fact.
     */
    private class Device(
        private val platform: String = "android",
        private val locale: Locale = Locale.UK,
        private val tracking: Boolean = true,
        private val packages: Set<String> = setOf("com.example.maps"),
    ) : MessageDaoImpl {
        /**
         * Only getLocale bumps this counter, so a test can tell whether any locale rule was
         * evaluated.
         */
        var asked = 0
        override suspend fun getAdvertisingId(): String? = null
        override suspend fun getSessionInfo(): Any? = null
        override fun getAppVersion(): String = "2.1"
        override fun getLocale(): Locale { asked++; return locale }
        override fun getTotalStorage(): Long = 0
        override fun isEmulator(): Boolean = false
        override suspend fun getTimeZone(): String? = "Europe/London"
        override fun getBootTime(): Long = 0
        override fun isTrackingAllowed(): Boolean = tracking
        override fun isRooted(): Boolean = false
        override fun getInstalledPackages(): Set<String>? = packages
        override fun getPlatform(): String = platform
    }

    private fun atomic(json: String) = AtomicSelector(AudienceSelector(JsonValue.parseString(json)))

    private fun Selector.on(device: MessageDaoImpl) = runBlocking { evaluate(0L, device, TaggedHolder("channel-1", null)) }

    @Test
    fun leafRulesNameEachMissedFact() {
        val audience = atomic("""{"platforms":["ANDROID"],"locales":["en"],"tracking_allowed":true,"installed_packages":["com.example.maps","com.example.mail"]}""")
        // Only the mail package is absent, so installed_packages is the single reason; the
        // platform rule matches although it is written in capitals.
        assertEquals(BooleanResult(false, listOf("installed_packages")), audience.on(Device()))
        // Neither en-US nor fr covers the UK locale and tracking is off, so both facts are named,
        // in this order.
        assertEquals(BooleanResult(false, listOf("locales", "tracking_allowed")),
            atomic("""{"locales":["en-US","fr"],"tracking_allowed":true}""").on(Device(tracking = false)))
        assertEquals(BooleanResult.MATCH, atomic("""{"locales":["en-GB"],"time_zones":["Europe/London"]}""").on(Device()))
        // An audience with no rules matches and names no reasons.
        assertEquals(BooleanResult.MATCH, atomic("{}").on(Device()))
    }

    @Test
    fun andStopsAtFirstMissOrAtFirstMatchAndNotKeepsReasons() {
        val ios = atomic("""{"platforms":["ios"]}""")
        val english = atomic("""{"locales":["en"]}""")
        val device = Device()
        // The ios rule misses first, so AND stops there and never reads the locale, as the zero
        // count below shows.
        assertEquals(BooleanResult(false, listOf("platforms")), AndSelector(listOf(ios, english)).on(device))
        assertEquals(0, device.asked)
        // OR passes the ios miss, matches on English and stops before the second ios, yet it keeps
        // the earlier miss's reason; the locale is read exactly once.
        assertEquals(BooleanResult(true, listOf("platforms")), OrSelector(arrayListOf(ios, english, ios)).on(device))
        assertEquals(1, device.asked)
        // NOT turns the miss into true but keeps its reason list.
        assertEquals(BooleanResult(true, listOf("platforms")), NotSelector(ios).on(device))
        // An empty AND matches and an empty OR misses.
        assertEquals(BooleanResult.MATCH, AndSelector(emptyList()).on(device))
        assertEquals(BooleanResult.MISS, OrSelector(arrayListOf()).on(device))
    }

    @Test
    fun jsonFormNamesTypeAndParts() {
        // Each level serialises with a type key: and lists children under selectors, not holds one
        // under selector, and atomic keeps its audience JSON.
        val selector = NotSelector(AndSelector(listOf(atomic("""{"platforms":["android"]}"""))))
        assertEquals(
            JsonValue.parseString("""{"type":"not","selector":{"type":"and","selectors":[{"type":"atomic","audience":{"platforms":["android"]}}]}}"""),
            selector.toJsonValue()
        )
    }
}
