/*
 * Adapts a fetcher and an index into a provider.
 */
package utils

import data.Fetcher
import provider.Provider

/**
 * A provider of one binding: each get() asks the fetcher for the value of [index]. [kind] tells the
 * shared factory classes apart and is not read.
 */
class ProviderFactory(
    @JvmField val fetcher: Fetcher,
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : Provider {
    /**
     * Fetches again on every call; nothing is cached.
     */
    override fun get(): Any? = fetcher.fetch(index)
}
