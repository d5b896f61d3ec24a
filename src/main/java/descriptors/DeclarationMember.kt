package descriptors

/** A member declared in a class, known by [name]. */
class DeclarationMember(val name: String)
