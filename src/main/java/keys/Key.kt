/*
 * Cache keys feed their identifying bytes into a digest to form the disk key.
 */
package keys

import java.security.MessageDigest

/** Identifies cached data; the disk cache key is a digest of what the key writes here. */
interface Key {
    fun updateDiskCacheKey(messageDigest: MessageDigest)
}
