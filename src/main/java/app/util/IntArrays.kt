/*
 * Maps enum values, held directly or as a number, to table indexes; a stored 3 gives ordinal 2.
 */
package app.util

/** Index helpers for the ordinal tables of `when` over enums. */
object IntArrays {
    /** The enum value's ordinal, the index into a when-mapping table. */
    @JvmStatic
    fun ordinalOf(value: Enum<*>): Int = value.ordinal

    /** The ordinal of an enum value held as a number (ordinal + 1; 0 stands for null, which throws). */
    @JvmStatic
    fun ordinalOf(value: Int): Int {
        // The number 0 stands for a null enum value, which has no ordinal.
        if (value == 0) throw NullPointerException("enum value is null")
        return value - 1
    }
}
