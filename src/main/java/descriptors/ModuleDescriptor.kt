/*
 * getPackage returns a non-null view for every name, but that view's member scope may be null.
 */
package descriptors

import names.FqName

/** A module: its packages, found by name. */
interface ModuleDescriptor {
    fun getPackage(fqName: FqName): PackageViewDescriptor

    /** The built-in types as this module sees them. */
    fun getBuiltIns(): builtins.KotlinBuiltIns
}
