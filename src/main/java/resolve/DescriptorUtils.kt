/*
 * Compares class kinds by their enum constant names, not by reference.
 */
package resolve

import descriptors.ClassDescriptor
import descriptors.ClassKind

object DescriptorUtils {
    @JvmStatic
    fun isKindOf(descriptor: ClassDescriptor, kind: ClassKind): Boolean = descriptor.kind.name == kind.name
}
