/*
 * memberScope may be null, so a lookup needs a null check first.
 */
package descriptors

/** A package as one module sees it; [memberScope] holds its declarations. */
interface PackageViewDescriptor {
    val memberScope: MemberScope?
}
