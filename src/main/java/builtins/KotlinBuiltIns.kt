/*
 * Lets each module supply its own built-in types through the abstract getters. A shared helper
 * tells whether a class descriptor has a given qualified name.
 */
package builtins

import descriptors.ClassDescriptor
import names.ClassId
import names.FqName
import types.KotlinType

/** The built-in types of the language as one module sees them. */
abstract class KotlinBuiltIns {
    abstract fun getAnyType(): KotlinType

    /** The element type of an array type, such as Int for IntArray. */
    abstract fun getArrayElementType(arrayType: KotlinType): KotlinType

    /** The built-in type of the given simple name: "Byte", "String", "UInt", "KClass" and so on. */
    abstract fun getBuiltInType(simpleName: String): KotlinType

    /** The type of the class [classId] names. */
    abstract fun getClassType(classId: ClassId): KotlinType

    /** The type that stands for an error, with its message. */
    abstract fun getErrorType(message: String): KotlinType

    companion object {
        /**
         * Compares the string forms, so two FqName objects need not be equal as objects, only
         * spell the same name.
         */
        @JvmStatic
        fun classFqNameEquals(descriptor: ClassDescriptor, fqName: FqName): Boolean =
            kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getFqName(descriptor).asString() == fqName.asString()
    }
}
