/*
 * Compares packed unit types by plain equality of their masked bits.
 */
package app.unit

object UnitType {
    /** Whether the unit [type] is the type [other] (both as PackedUnit.typeOf gives them). */
    @JvmStatic
    fun matches(type: Long, other: Long): Boolean = type == other
}
