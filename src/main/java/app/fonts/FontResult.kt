/*
 * A typeface that is known at once; whether it is cacheable is chosen when it is built.
 */
package app.fonts

/** A typeface resolved at once; [cacheable] tells whether it may be kept. */
class FontResult(override val value: Any?, @JvmField val cacheable: Boolean) : FontCacheValue {
    override fun isCacheable(): Boolean = cacheable
}
