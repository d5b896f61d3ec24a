/*
 * Holds a declaration's annotation class names; lookups check membership in the list.
 */
package app.descriptors.annotations

import names.FqName

/** The annotations on a declaration, by the names of their classes. */
class Annotations(val names: List<FqName>) {
    fun hasAnnotation(name: FqName) = name in names

    fun isEmpty() = names.isEmpty()

    companion object {
        // One shared empty instance, so callers need not build their own.
        @JvmField
        val EMPTY = Annotations(emptyList())
    }
}
