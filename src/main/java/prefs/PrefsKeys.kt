/*
 * The base of any preference set, read as a map from key to value.
 */
package prefs

/** A set of preferences, by key. */
abstract class PrefsKeys {
    abstract fun asMap(): Map<PrefsKey<*>, Any>
}
