/*
 * Delegates to the Kotlin reflection library's internal ErrorUtils, named in full because it
 * shares this object's name.
 */
package errors

import descriptors.ClassDescriptor

object ErrorUtils {
    /** Whether [descriptor] is the placeholder of a class that could not be resolved. */
    @JvmStatic
    fun isError(descriptor: ClassDescriptor): Boolean =
        kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.isError(descriptor)
}
