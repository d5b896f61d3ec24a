package typeparams

/** A type parameter of a class or function, by [name] and its position [index]. */
data class TypeParameter(val name: String, val index: Int)
