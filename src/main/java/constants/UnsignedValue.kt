/*
 * An unsigned constant whose type name is derived from the signed class that stores it.
 */
package constants

import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import types.KotlinType

/**
 * An unsigned constant, kept in the signed value of the same width: a Byte is a UByte, a Short a
 * UShort, an Int a UInt, a Long a ULong.
 */
class UnsignedValue(value: Any) : ConstantValue(value) {
    /**
     * U is put before the stored class's simple name: a stored Int looks up UInt, and a Short
     * looks up UShort.
     */
    override fun getType(module: ModuleDescriptor): KotlinType =
        module.getBuiltIns().getBuiltInType("U" + value!!::class.simpleName!!)
}
