/*
 * Implementers supply supertypes and declarationDescriptor, and the default methods derive
 * everything else from the latter.
 */
package types

/** What a type is made from: its declaration and its supertypes. */
interface TypeConstructor {
    fun supertypes(): Collection<KotlinType>

    fun declarationDescriptor(): DeclarationDescriptor?

    /** The declaration this constructor is made from, or null. */
    fun declaration(): DeclarationDescriptor? = declarationDescriptor()

    /** The declaration when it names a type (a classifier), otherwise null. */
    fun getDeclarationDescriptor(): descriptors.ClassifierDescriptor? = declarationDescriptor() as? descriptors.ClassifierDescriptor
}

/** A declaration; [original] is the declaration it was copied from (itself when not a copy). */
interface DeclarationDescriptor {
    /**
     * Returns Any, so callers must check what kind of object they get.
     */
    fun original(): Any
}
