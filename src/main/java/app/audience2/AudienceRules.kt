/*
 * Evaluates an atomic audience selector. It reads the selector's JSON rules, checks each key that
 * is present against the matching fact from deviceCtx in a fixed order, and returns a
 * BooleanResult listing the keys that missed.
 */
package app.audience2

import app.core3.TaggedHolder
import flags.AudienceSelector

/**
 * The leaf rules of an audience: each key of its JSON names one fact of the device and the values
 * that match it; a key that is absent asks nothing. Every rule that misses is named in the
 * reasons, and the audience matches when none misses. The time and the identity holder come with
 * every selector's evaluation; these rules read neither.
 */
internal suspend fun AudienceSelector.evaluate(timestamp: Long, deviceCtx: MessageDaoImpl, identitySource: TaggedHolder): BooleanResult {
    val rules = json.optMap()
    val missed = mutableListOf<String>()

    // A key whose value isn't a list gives null, so its rule is skipped; non-string items are
    // dropped.
    fun strings(key: String): List<String>? = rules[key]?.list?.mapNotNull { it.string }

    fun check(key: String, matches: Boolean) {
        if (!matches) missed += key
    }

    strings("platforms")?.let { check("platforms", it.any { platform -> platform.equals(deviceCtx.getPlatform(), ignoreCase = true) }) }
    // With the locale en-US, "en-US" and "en" both match, but "en-GB" doesn't.
    strings("locales")?.let { locales ->
        val locale = deviceCtx.getLocale()
        // A tag with a country names only that country's locale; a bare language any of its locales.
        check("locales", locales.any { it.equals(locale.toLanguageTag(), ignoreCase = true) || it.equals(locale.language, ignoreCase = true) })
    }
    strings("app_versions")?.let { check("app_versions", deviceCtx.getAppVersion() in it) }
    // A null time zone matches no list.
    strings("time_zones")?.let { check("time_zones", deviceCtx.getTimeZone() in it) }
    // Every listed package must be installed; an empty list always matches, and a null package set
    // counts as empty.
    strings("installed_packages")?.let { check("installed_packages", deviceCtx.getInstalledPackages().orEmpty().containsAll(it)) }
    rules["tracking_allowed"]?.let { check("tracking_allowed", it.getBoolean(false) == deviceCtx.isTrackingAllowed()) }
    rules["emulator"]?.let { check("emulator", it.getBoolean(false) == deviceCtx.isEmulator()) }
    rules["rooted"]?.let { check("rooted", it.getBoolean(false) == deviceCtx.isRooted()) }

    return BooleanResult(missed.isEmpty(), missed)
}
