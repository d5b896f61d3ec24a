/*
 * One shared instance is made under double-checked locking and resolves family names to typefaces.
 * System names get a fresh Typeface.create on every call. Any other name is tried as an asset
 * font, .ttf before .otf, and a typeface that is found is kept in a map guarded by the
 * synchronized lookup.
 */
package core

import android.content.Context
import android.graphics.Typeface

/**
 * The fonts labels may name: the system's families ([systemFonts]) and the app's own, read from
 * assets/fonts/NAME.ttf (or .otf) once and kept.
 */
class FontCache private constructor(private val context: Context) {
    val systemFonts: HashSet<String> = hashSetOf("sans-serif", "serif", "monospace", "sans-serif-condensed", "sans-serif-medium", "cursive", "casual")
    private val loaded = HashMap<String, Typeface?>()

    /** The typeface of [family]; null when neither the system nor the app has it. */
    @Synchronized
    fun typeface(family: String): Typeface? {
        if (family in systemFonts) return Typeface.create(family, Typeface.NORMAL)
        // getOrPut treats a stored null as absent, so a family found in neither file is searched
        // for in assets again on every call.
        return loaded.getOrPut(family) {
            listOf("ttf", "otf").firstNotNullOfOrNull { ext ->
                try {
                    Typeface.createFromAsset(context.assets, "fonts/$family.$ext")
                } catch (e: RuntimeException) {
                    null
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: FontCache? = null

        @JvmStatic
        fun getInstance(context: Context): FontCache =
            instance ?: synchronized(this) { instance ?: FontCache(context.applicationContext ?: context).also { instance = it } }
    }
}
