/*
 * Each module owns its own provider, so package views are cached per module.
 */
package modules

/** A module: its package views come from [packageViewProvider], its lazy values from [storageManager]. */
class ModuleImpl(val name: String, val storageManager: Any?) {
    val packageViewProvider = PackageViewProvider()
}
