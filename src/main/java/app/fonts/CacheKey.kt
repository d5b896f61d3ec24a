package app.fonts

/** The font cache's key for one font file. */
data class CacheKey(val font: FontSource.Font)
