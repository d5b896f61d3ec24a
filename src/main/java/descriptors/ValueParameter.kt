/*
 * Holds one parameter's name, type, vararg element type and default-value flag.
 */
package descriptors

import names.Name
import types.KotlinType

/**
 * A parameter of a function or constructor; [varargElementType] is set for a vararg parameter, and
 * [hasDefaultValue] when the declaration gives it a default.
 */
class ValueParameter(
    val name: Name,
    val type: KotlinType,
    private val hasDefaultValue: Boolean = false,
    val varargElementType: KotlinType? = null,
) {
    /**
     * Read-only view of the private flag given at construction.
     */
    fun declaresDefaultValue(): Boolean = hasDefaultValue
}
