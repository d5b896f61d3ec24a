/*
 * A constant whose type is the module's built-in Int, looked up by name.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import types.KotlinType

/** A Int constant. */
class IntValue(value: Int) : ConstantValue(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getBuiltInType("Int")
}
