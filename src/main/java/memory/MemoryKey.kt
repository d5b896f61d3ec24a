package memory

/** A memory cache key: the keyer's [key] and what else the cached image depends on ([extras]). */
data class MemoryKey(@JvmField val key: String, @JvmField val extras: Map<String, String> = emptyMap())
