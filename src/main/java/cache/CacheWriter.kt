/*
 * Pairs a cache file with a flag marking that a write of it failed.
 */
package cache

import java.io.File

/** Writes a cache file; [hadError] turns true once a write of it has ended badly. */
class CacheWriter(val file: File) {
    var hadError = false
}
