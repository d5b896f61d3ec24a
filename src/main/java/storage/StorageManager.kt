package storage

/** Keeps lazily computed values; [debugText] names it in messages. */
class StorageManager(val debugText: String) {
    override fun toString(): String = debugText
}
