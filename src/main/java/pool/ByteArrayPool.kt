/*
 * Reuses byte arrays: get returns a kept array that is big enough, or a new one, and put keeps
 * whatever array it is given.
 */
package pool

/** Keeps byte arrays handed back, to give them out again instead of making new ones. */
class ByteArrayPool {
    private val free = ArrayList<ByteArray>()

    /** An array of at least [size] bytes. */
    fun get(size: Int): ByteArray = synchronized(free) {
        // This takes the first array that is big enough, not the smallest, so the array returned
        // may be longer than asked.
        val index = free.indexOfFirst { it.size >= size }
        if (index >= 0) free.removeAt(index) else ByteArray(size)
    }

    fun put(array: ByteArray) = synchronized(free) {
        free.add(array)
        Unit
    }
}
