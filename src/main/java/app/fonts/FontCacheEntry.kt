package app.fonts

/** A font file's loaded typeface in the font cache; null records a failed load. */
class FontCacheEntry(@JvmField val value: Any?)
