/*
 * An array constant whose element list narrows the base value's type, and whose type comes from a
 * function of the module.
 */
package constant.values

import descriptors.ModuleDescriptor
import types.KotlinType

/** An array constant; its type is worked out from the module by [computeType]. */
open class ArrayValue(value: List<ConstantValue>, private val computeType: (ModuleDescriptor) -> KotlinType) :
    ConstantValue(value) {
    /**
     * The cast holds because the constructor accepts only a List<ConstantValue>.
     */
    override val value: List<ConstantValue>
        get() = super.value as List<ConstantValue>

    /**
     * computeType runs on every call, and nothing is cached.
     */
    override fun getType(module: ModuleDescriptor): KotlinType = computeType(module)
}
