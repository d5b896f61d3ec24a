package keys

/** Holds one key. */
class KeyHolder<T>(val key: T)
