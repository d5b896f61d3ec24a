/*
 * A constant whose type is found from the runtime class of its value.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import types.KotlinType

/** A Float, Double or Boolean constant; its type is named after the value's class. */
class ScalarValue(value: Any) : ConstantValue(value) {
    /**
     * The type name is the value's simple class name, so 1.5f looks up Float and true looks up
     * Boolean.
     */
    override fun getType(module: ModuleDescriptor): KotlinType =
        module.getBuiltIns().getBuiltInType(value!!::class.simpleName!!)
}
