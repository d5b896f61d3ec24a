package builtins

import descriptors.ModuleDescriptor

/** The built-in declarations of the language and the module that holds them. */
abstract class BuiltIns {
    abstract fun getBuiltInsModule(): ModuleDescriptor

    companion object {
        /** Reports that a result declared not null was null; [code] says which. */
        @JvmStatic
        fun reportNull(code: Int): Nothing =
            throw IllegalStateException("@NotNull method of the built-ins must not return null (case $code)")
    }
}
