package descriptors

import names.Name
import types.KotlinType

/** A type parameter of a class or function and its upper bounds (none means Any?). */
class TypeParameter(val name: Name, val upperBounds: List<KotlinType> = emptyList(), val isReified: Boolean = false)
