/*
 * As a fun interface, a lambda over a class declaration can implement it.
 */
package descriptors

import declarations.ClassDescriptor

/** Resolves a class declaration to what the walk keeps for it, or null to skip it. */
fun interface ClassResolver {
    fun resolve(descriptor: ClassDescriptor): Any?
}
