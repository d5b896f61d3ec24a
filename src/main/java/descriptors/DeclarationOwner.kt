package descriptors

/** A declaration that owns type parameters, with its [annotations]. */
class DeclarationOwner(val name: String, val annotations: List<Any?>)
