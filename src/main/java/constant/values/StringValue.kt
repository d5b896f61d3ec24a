/*
 * A constant whose type is the module's built-in String, looked up by name.
 */
package constant.values

import descriptors.ModuleDescriptor
import types.KotlinType

/** A String constant. */
class StringValue(value: String) : ConstantValue(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getBuiltInType("String")
}
