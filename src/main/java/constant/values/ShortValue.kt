/*
 * A constant whose type is the module's built-in Short, looked up by name.
 */
package constant.values

import descriptors.ModuleDescriptor
import types.KotlinType

/** A Short constant. */
class ShortValue(value: Short) : ConstantValue(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getBuiltInType("Short")
}
