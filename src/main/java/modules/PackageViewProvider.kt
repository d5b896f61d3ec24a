/*
 * Caches by name only, so a view keeps whichever module was first asked for that name.
 */
package modules

import names.FqName

/** Gives the package views of a module, made once per name. */
class PackageViewProvider {
    private val views = LinkedHashMap<FqName, PackageView>()

    fun get(module: ModuleImpl, fqName: FqName): PackageView =
        views.getOrPut(fqName) { PackageView(module, fqName, module.storageManager) }
}
