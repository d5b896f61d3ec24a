/*
 * Holds the generator's mutable load state as public fields. loadData is volatile, so a write on
 * one thread is visible to readers on others.
 */
package engine

import keys.Key
import loader.LoadData

/**
 * Loads data from its source for a decode job. [loadData] is the load running now; data to be
 * written to the disk cache first waits in [dataToCache].
 */
class SourceGenerator(@JvmField val helper: DecodeHelper, @JvmField val callback: FetcherReadyCallback) {
    @Volatile
    @JvmField
    var loadData: LoadData? = null

    @JvmField
    var dataToCache: Any? = null

    @JvmField
    var originalKey: Key? = null
}
