/*
 * Gives the module of built-ins through subclasses, with shared helpers: a null-result error, and
 * tests of whether a type is exactly Any or Nothing.
 */
package builtins

import descriptors.ModuleDescriptor

/** The built-in declarations of the language and the module that holds them. */
abstract class BuiltIns {
    abstract fun getBuiltInsModule(): ModuleDescriptor

    /**
     * reportNull is declared Nothing, so it can stand where a value is expected, and it always
     * throws. isTypeOf matches only a not-null class type, so Any? is not Any.
     */
    companion object {
        /** Reports that a result declared not null was null; [code] says which. */
        @JvmStatic
        fun reportNull(code: Int): Nothing =
            throw IllegalStateException("@NotNull method of the built-ins must not return null (case $code)")

        /** The package the built-in classes are declared in. */
        @JvmField
        val BUILTINS_NAME = BuiltinNames.PACKAGE_FQ_NAME

        /** Whether [type] is the not-null class type named [fqName]. */
        @JvmStatic
        fun isTypeOf(type: types.KotlinType, fqName: names.FqName): Boolean =
            type is types.ClassType && !type.isNullable && type.fqName == fqName

        /**
         * Both checks delegate to isTypeOf with the built-in class name.
         */
        @JvmStatic
        fun isAny(type: types.KotlinType): Boolean = isTypeOf(type, FqNames.ANY)

        @JvmStatic
        fun isNothing(type: types.KotlinType): Boolean = isTypeOf(type, FqNames.NOTHING)
    }
}
