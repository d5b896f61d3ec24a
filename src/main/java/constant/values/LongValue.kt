/*
 * A constant whose type is the module's built-in Long, looked up by name.
 */
package constant.values

import descriptors.ModuleDescriptor
import types.KotlinType

/** A Long constant. */
class LongValue(value: Long) : ConstantValue(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getBuiltInType("Long")
}
