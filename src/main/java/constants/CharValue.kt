/*
 * A constant whose type is the module's built-in Char, looked up by name.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import types.KotlinType

/** A Char constant. */
class CharValue(value: Char) : ConstantValue(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getBuiltInType("Char")
}
