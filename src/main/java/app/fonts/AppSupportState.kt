/*
 * Holds what resolving a typeface needs: a cache of font files, a coroutine scope, a loader for
 * one file, a fallback function and the context the assets come from. Loaded files and failed ones
 * sit in separate maps behind one lock, so a font that failed is not loaded again. TypefaceSource
 * is itself a FontLoader and builds typefaces from asset files.
 */
package app.fonts

import android.graphics.Typeface
import kotlinx.coroutines.CoroutineScope

/**
 * What resolves a text's typeface: the [requestExecutor] (its font file cache and the scope
 * background loads run in), the [platformFontLoader] that loads one font file, the [loader] that
 * gives a request's fallback typeface, and the [typefaceSource] whose context the fonts come from.
 */
class AppSupportState(
    @JvmField val requestExecutor: RequestExecutor,
    @JvmField val platformFontLoader: FontLoader,
    @JvmField val loader: Function1<FontRequest, Any?>,
    @JvmField val typefaceSource: TypefaceSource,
) {
    /** Loads one font file; throws when it cannot. */
    fun interface FontLoader {
        fun load(font: FontSource.Font): Any?
    }

    /** Where the typefaces come from: [owner] is the context whose assets hold the fonts. */
    class TypefaceSource(@JvmField val owner: android.content.Context) : FontLoader {
        /**
         * Loads the asset at font.path, then derives a typeface with the font's weight and italic
         * set when style is 1. For example, weight 700 with style 1 gives a bold italic typeface.
         */
        override fun load(font: FontSource.Font): Any? =
            Typeface.create(Typeface.createFromAsset(owner.assets, font.path), font.weight.weight, font.style == 1)
    }

    /** The loaded font files and those that failed, both changed under [lock]. */
    class FontFileCache {
        /**
         * Guards both entries and failures, which FontLoop writes inside one synchronized block.
         */
        @JvmField
        val lock = Any()

        @JvmField
        val entries = HashMap<CacheKey, FontCacheEntry>()

        @JvmField
        val failures = Failures()

        /** The fonts that failed to load, so that they are not tried again. */
        class Failures {
            // Kept apart from entries, so a lookup can tell a font that failed from one never
            // tried.
            private val map = HashMap<CacheKey, FontCacheEntry>()

            fun find(key: CacheKey): FontCacheEntry? = map[key]

            operator fun set(key: CacheKey, entry: FontCacheEntry) {
                map[key] = entry
            }
        }
    }

    /** The font file [cache] and the [scope] background loads run in. */
    class RequestExecutor(@JvmField val cache: FontFileCache, @JvmField val scope: CoroutineScope)
}
