/*
 * Base of the simple descriptors: holds a name fixed at construction.
 */
package descriptorsimpl

import names.Name

/** A declaration with a name. */
abstract class DeclarationDescriptorImpl(private val name: Name) {
    fun getName(): Name = name
}
