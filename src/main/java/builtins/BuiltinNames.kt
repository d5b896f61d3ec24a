package builtins

import names.FqName

/** Names of the built-in declarations. */
object BuiltinNames {
    /** The package the built-in classes are declared in. */
    @JvmField
    val PACKAGE_FQ_NAME = FqName("kotlin")
}
