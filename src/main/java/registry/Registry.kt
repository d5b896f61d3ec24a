package registry

import loading.EntryKey

/** Entries by key. */
class Registry {
    val entries: MutableMap<EntryKey, RegistryEntry> = HashMap()
}
