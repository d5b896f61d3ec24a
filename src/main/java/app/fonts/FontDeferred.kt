/*
 * Stands for a font that is still loading; its value changes when the load finishes.
 */
package app.fonts

/** A typeface still loading: the fallback until [load] finds one; not kept in the request cache. */
class FontDeferred(@JvmField val load: FontLoadStarted) : FontCacheValue {
    /**
     * Read live from the load's volatile value, so callers see the fallback until FontLoop stores
     * the first loaded font.
     */
    override val value: Any? get() = load.value

    override fun isCacheable(): Boolean = false
}
