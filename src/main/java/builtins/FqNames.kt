package builtins

import names.FqName

/** Names of built-in classes. */
object FqNames {
    @JvmField
    val kClass = FqName("kotlin.reflect.KClass")
}
