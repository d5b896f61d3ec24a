/*
 * A constant that holds Unit as its value; its message supplies both its error type and its text.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import types.KotlinType

/** A constant that could not be read; [message] says why. */
class ErrorValue(@JvmField val message: String) : ConstantValue(Unit) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getErrorType(message)

    override fun toString() = message
}
