package pools

/** Keeps objects to be used again. */
interface Pool {
    /** A kept object, or a new one when none is kept. */
    fun acquire(): Any

    /** Keeps [instance]; false when the pool is full and it is dropped. */
    fun release(instance: Any): Boolean
}
