/*
 * Adds a fixed type to a named declaration, as parameters use it.
 */
package descriptorsimpl

import names.Name
import types.KotlinType

/** A declaration holding a value of a type. */
abstract class VariableDescriptorImpl(name: Name, private val type: KotlinType) : DeclarationDescriptorImpl(name) {
    fun getType(): KotlinType = type
}
