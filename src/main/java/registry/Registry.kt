/*
 * Holds entries in a HashMap, along with a kind set only by a constructor.
 */
package registry

import loading.EntryKey

/** Entries by key. */
class Registry {
    val entries: MutableMap<EntryKey, RegistryEntry> = HashMap()

    constructor()

    /** A registry of the given kind (1: the app's own entries); the kind doesn't change how entries are kept. */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Zero when the registry is built without a kind.
     */
    var kind: Int = 0
        private set
}
