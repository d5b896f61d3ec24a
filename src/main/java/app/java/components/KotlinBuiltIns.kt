/*
 * Looks built-in class descriptors up by fully qualified name, and pairs them with a module.
 */
package app.java.components

import declarations.ClassDescriptor
import names.FqName

/** The classes built into the language, by name. */
class KotlinBuiltIns(private val classes: Map<FqName, ClassDescriptor>) {
    /**
     * A missing name throws IllegalStateException rather than returning null.
     */
    fun getBuiltInClassByFqName(fqName: FqName): ClassDescriptor =
        classes[fqName] ?: throw IllegalStateException("Built-in class $fqName is not found")
}

/** A module and the built-in classes it sees. */
class BuiltInsModule(val builtIns: KotlinBuiltIns)
