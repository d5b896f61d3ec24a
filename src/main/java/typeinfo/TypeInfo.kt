package typeinfo

/** What is known of one type in a signature: the qualifiers (nullability, mutability) by type argument index. */
class TypeInfo(@JvmField val qualifiers: Map<Int, Any>)
