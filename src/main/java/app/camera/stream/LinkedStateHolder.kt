/*
 * Holds two mutable, untyped values; notFoundClass treats primary as a factory from class id to
 * descriptor and returns what that factory builds.
 */
package app.camera.stream

import descriptors.ClassDescriptor
import names.ClassId

/**
 * Two linked values whose meaning depends on who made the holder. As the stand-in for missing
 * classes, [primary] makes the placeholder descriptor of a class id that no module holds.
 */
open class LinkedStateHolder(@JvmField var primary: Any?, @JvmField var secondary: Any?) {

    fun notFoundClass(classId: ClassId): ClassDescriptor {
        // A primary that is null or not a function fails this cast.
        @Suppress("UNCHECKED_CAST")
        val factory = primary as (ClassId) -> ClassDescriptor
        return factory(classId)
    }
}
