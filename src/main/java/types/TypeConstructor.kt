package types

/** What a type is made from: its declaration and its supertypes. */
interface TypeConstructor {
    fun supertypes(): Collection<KotlinType>

    fun declarationDescriptor(): DeclarationDescriptor?
}

/** A declaration; [original] is the declaration it was copied from (itself when not a copy). */
interface DeclarationDescriptor {
    fun original(): Any
}
