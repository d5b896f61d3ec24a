/*
 * Equality and hash go by name only, so keys of different T with the same name are equal.
 */
package prefs

/** The key of one preference of type T, by its name. */
class PrefsKey<T>(val name: String) {
    override fun equals(other: Any?): Boolean = other is PrefsKey<*> && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
