package typeresolver

/** Resolves the type parameters of [owner] in [context]: each by its index, after [offset] outer ones. */
class TypeParameterResolver(val context: Any?, val owner: Any?, val offset: Int, val indices: LinkedHashMap<Any?, Int>)
