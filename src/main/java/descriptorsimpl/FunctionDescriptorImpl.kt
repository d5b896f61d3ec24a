/*
 * Describes a function by name and its value parameters, kept in the given order.
 */
package descriptorsimpl

import names.Name

/** A function and its parameters in order. */
open class FunctionDescriptorImpl(name: Name, private val valueParameters: List<ValueParameterDescriptorImpl>) :
    DeclarationDescriptorImpl(name) {
    fun getValueParameters(): List<ValueParameterDescriptorImpl> = valueParameters
}
