/*
 * Gives one shared registry, built on first access, and a volatile map of default settings.
 */
package app.cache

/**
 * The registry of the chat widget's caches. Readers touch [instance] first so the registry is set
 * up before a cache is used; [defaultSettings] holds the settings the widget starts from.
 */
class CacheRegistry private constructor() {

    companion object {
        /**
         * lazy's default mode is synchronized, so concurrent first reads still build a single
         * registry.
         */
        @JvmStatic
        val instance: CacheRegistry by lazy { CacheRegistry() }

        /** The widget's settings before any are fetched; the settings code replaces them. */
        @JvmStatic
        @Volatile
        var defaultSettings: Map<String, Any?> = emptyMap()
    }
}
