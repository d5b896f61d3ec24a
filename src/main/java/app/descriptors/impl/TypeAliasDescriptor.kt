/*
 * Describes a type alias: its visibility, expanded type, declared type parameters and, when the
 * expansion is a class, its class.
 */
package app.descriptors.impl

import declarations.ClassDescriptor
import types.KotlinType

/** A type alias: the type it expands to and, when that is a class, the class. */
interface TypeAliasDescriptor {
    val visibility: String

    fun getClassDescriptor(): ClassDescriptor?

    fun getExpandedType(): KotlinType

    fun getDeclaredTypeParameters(): List<Any>
}
