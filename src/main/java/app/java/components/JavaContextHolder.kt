/*
 * Exposes the lazy resolver context that something was resolved in.
 */
package app.java.components

import app.java.lazy.LazyJavaResolverContext

/** Something resolved in a lazy Java [context]. */
interface JavaContextHolder {
    val context: LazyJavaResolverContext
}
