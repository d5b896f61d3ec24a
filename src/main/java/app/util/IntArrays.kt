package app.util

/** Index helpers for the ordinal tables of `when` over enums. */
object IntArrays {
    /** The enum value's ordinal, the index into a when-mapping table. */
    @JvmStatic
    fun ordinalOf(value: Enum<*>): Int = value.ordinal
}
