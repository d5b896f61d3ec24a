package resolve

import descriptors.ClassKind
import descriptors.impl.AbstractClassDescriptor

/** Questions about declarations that the printer and resolver ask. */
object DescriptorChecks {
    /** A companion object: an object declared with the companion modifier. */
    @JvmStatic
    fun isCompanionObject(descriptor: AbstractClassDescriptor): Boolean =
        descriptor.kind == ClassKind.OBJECT && descriptor.isCompanionObject
}
