/*
 * toString gives the debug text. Each createMemoizedFunction call builds its own cache, so two
 * such functions never share results.
 */
package storage

/** Keeps lazily computed values; [debugText] names it in messages. */
class StorageManager(val debugText: String) {
    override fun toString(): String = debugText

    /** A function that computes each argument's result once, then gives it from memory. */
    fun createMemoizedFunction(compute: (Any?) -> Any?): MemoizedFunction = MemoizedFunction(compute)
}
