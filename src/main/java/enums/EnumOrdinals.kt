/*
 * Maps a null enum to -1, otherwise to its zero-based position.
 */
package enums

object EnumOrdinals {
    /** The position of [value] in its enum, or -1 when there is none. */
    @JvmStatic
    fun ordinal(value: Enum<*>?): Int = value?.ordinal ?: -1
}
