package loader

import keys.Key

/** One load: the key of its source and the fetcher that brings the data. */
class LoadData(@JvmField val sourceKey: Key, @JvmField val fetcher: DataFetcher)
