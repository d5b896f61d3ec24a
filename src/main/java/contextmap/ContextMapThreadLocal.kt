/*
 * An inheritable thread-local whose child threads get a shallow HashMap copy of the parent's map,
 * or null.
 */
package contextmap

/** Each thread's context map; a new thread starts with a copy of its parent's. */
class ContextMapThreadLocal : InheritableThreadLocal<Map<*, *>?>() {
    override fun childValue(parentValue: Map<*, *>?): Map<*, *>? = parentValue?.let { HashMap<Any?, Any?>(it) }
}
