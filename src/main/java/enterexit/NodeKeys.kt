/*
 * Records the hash with the composer before applying the value, so the remembered key is updated
 * before the node changes.
 */
package enterexit

import runtime.RuntimeComposer

/** Keeps a node's compound key hash up to date. */
object NodeKeys {
    /** Remembers [keyHash] and sets [value] on the node through [setter]. */
    @JvmStatic
    fun updateKeyHash(keyHash: Int, composer: RuntimeComposer, value: Int, setter: (Any, Any?) -> Unit) {
        composer.updateRememberedValue(keyHash)
        composer.apply(value, setter)
    }
}
