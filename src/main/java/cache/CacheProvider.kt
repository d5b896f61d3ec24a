package cache

/** Gives the cache that a wrapper holds for later use. */
interface CacheProvider
