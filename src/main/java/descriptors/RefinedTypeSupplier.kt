/*
 * Exposes the class descriptor whose type is refined per module.
 */
package descriptors

import declarations.ClassDescriptor

/** Gives the type of [descriptor] refined for a module. */
interface RefinedTypeSupplier {
    val descriptor: ClassDescriptor
}
