/*
 * Maps data plus request options to a memory cache key string.
 */
package keys

import request.Options

/** Makes the memory cache key of data of type T, or null when such data is not cached. */
fun interface Keyer<T> {
    fun key(data: T, options: Options): String?
}
