/*
 * Creates pool objects by kind code, with a fresh instance on every create call.
 */
package cameracore

import cachekeys.PoolableDigest
import java.security.MessageDigest

/** Makes new objects for a pool; [kind] says which. Kind 21 makes SHA-256 digests for cache keys. */
class InstanceFactory(private val kind: Int) {
    /**
     * Any kind other than 21 throws IllegalArgumentException naming the kind.
     */
    fun create(): Any = when (kind) {
        21 -> PoolableDigest(MessageDigest.getInstance("SHA-256"))
        else -> throw IllegalArgumentException("Unknown instance kind: $kind")
    }
}
