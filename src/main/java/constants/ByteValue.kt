/*
 * A constant whose type is the module's built-in Byte, looked up by name.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import types.KotlinType

/** A Byte constant. */
class ByteValue(value: Byte) : ConstantValue(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getBuiltInType("Byte")
}
