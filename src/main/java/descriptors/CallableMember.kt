/*
 * Every member is read-only. Because overriddenDescriptors holds other CallableMembers, following
 * it walks through the supertypes' members, and value parameters are plain strings.
 */
package descriptors

/**
 * A function or property of a class, as the type resolver sees it: its [name], the package and
 * class it is declared in ([containerFqName]), its [valueParameters] and the members of supertypes
 * it overrides.
 */
interface CallableMember {
    val name: String
    val containerFqName: String
    val valueParameters: List<String>
    val overriddenDescriptors: Collection<CallableMember>
}
