/*
 * Holds fixed, fully qualified names of built-in classes for comparison with type names.
 */
package builtins

import names.FqName

/** Names of built-in classes. */
object FqNames {
    @JvmField
    val kClass = FqName("kotlin.reflect.KClass")

    @JvmField
    val ANY = FqName("kotlin.Any")

    @JvmField
    val NOTHING = FqName("kotlin.Nothing")

    @JvmField
    val UNIT = FqName("kotlin.Unit")
}
