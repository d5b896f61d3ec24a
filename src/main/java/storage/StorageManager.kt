package storage

/** Makes the memoized functions of one cache; [debugName] names it in errors. */
class StorageManager(@JvmField val debugName: String) {
    fun createMemoizedFunction(compute: (Any?) -> Any?): MemoizedFunction = MemoizedFunction(compute)

    override fun toString() = "StorageManager($debugName)"
}
