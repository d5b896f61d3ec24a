package declarations

import types.KotlinType

/** A class declaration; [defaultTypeProvider] gives its type with its own type parameters. */
interface ClassDescriptor {
    val defaultTypeProvider: () -> KotlinType
}
