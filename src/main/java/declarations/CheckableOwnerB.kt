/*
 * Extends DeclarationDescriptor with one method that returns the owning declaration.
 */
package declarations

import types.DeclarationDescriptor

/** A declaration that belongs to another declaration, its [owner]. */
interface CheckableOwnerB : DeclarationDescriptor {
    fun owner(): DeclarationDescriptor
}
