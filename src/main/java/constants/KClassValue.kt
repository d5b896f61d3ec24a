/*
 * A class literal constant holding a class id and an array depth.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import names.ClassId
import types.KotlinType

/** A class literal constant: the class and how many array levels wrap it (Array<Array<C>> is 2). */
class KClassValue(@JvmField val classId: ClassId, @JvmField val arrayDimensions: Int) : ConstantValue(classId to arrayDimensions) {
    /**
     * Every class literal gets the same built-in KClass type; neither classId nor arrayDimensions
     * affects it.
     */
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getBuiltInType("KClass")
}
