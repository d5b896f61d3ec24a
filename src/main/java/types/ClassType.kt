/*
 * Describes a plain class type that is its own type constructor, with no supertypes and no
 * declaration descriptor.
 */
package types

import names.FqName

/** The type of a class named [fqName], with its type [arguments]; written with ? when [isNullable]. */
data class ClassType(
    val fqName: FqName,
    val arguments: List<KotlinType> = emptyList(),
    val isNullable: Boolean = false,
) : KotlinType, TypeConstructor {
    override fun typeConstructor(): TypeConstructor = this

    override fun supertypes(): Collection<KotlinType> = emptyList()

    override fun declarationDescriptor(): DeclarationDescriptor? = null

    /** The short name, its arguments in angle brackets, and ? when nullable: List<String>? */
    override fun toString(): String {
        // Keeps the text after the last dot, so kotlin.collections.List gives List. A name with no
        // dot is kept whole.
        val name = fqName.asString().substringAfterLast('.')
        val args = if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")
        return name + args + if (isNullable) "?" else ""
    }
}
