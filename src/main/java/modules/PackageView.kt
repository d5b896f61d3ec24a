/*
 * Two views are equal when they share the same module object and an equal name; hashing by the
 * name alone stays consistent with that.
 */
package modules

import names.FqName

/** One package of a module, as the module sees it. */
class PackageView(val module: ModuleImpl, val fqName: FqName, val storageManager: Any?) {
    override fun equals(other: Any?): Boolean = other is PackageView && other.module === module && other.fqName == fqName

    override fun hashCode(): Int = fqName.hashCode()
}
