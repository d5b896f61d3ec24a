/*
 * Integer codes for stored field types, with NULL as 0.
 */
package fields

/** The types a stored field can have; [NULL] is a field with no value. */
object FieldTypes {
    const val NULL = 0
    const val INTEGER = 1
    const val FLOAT = 2
    const val STRING = 3
    const val BLOB = 4

    /** Whether a field of [type] holds a value. */
    @JvmStatic
    fun hasValue(type: Int): Boolean = type != NULL
}
