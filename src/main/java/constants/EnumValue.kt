/*
 * An enum constant stored as a pair of the enum's class id and the entry name.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import names.ClassId
import names.Name
import types.KotlinType

/** An enum entry constant: the enum class and the entry's name. */
class EnumValue(@JvmField val enumClassId: ClassId, @JvmField val enumEntryName: Name) : ConstantValue(enumClassId to enumEntryName) {
    /**
     * The type is the enum class's own type, not a built-in looked up by name.
     */
    override fun getType(module: ModuleDescriptor): KotlinType = module.getBuiltIns().getClassType(enumClassId)

    /**
     * Printed as the class name, a dot and the entry name, instead of the pair's default form.
     */
    override fun toString() = "${enumClassId.relativeClassName()}.$enumEntryName"
}
