/*
 * Hands out one adapter per provider, backed by a thread-local map, so each thread sees only its
 * own keys.
 */
package logging

import logspi.MdcAdapter
import logspi.ServiceProvider

/**
 * The provider used while the backend is still starting: its adapter keeps the context per thread
 * until the backend's own adapter takes over.
 */
class SubstituteServiceProvider : ServiceProvider {
    private val adapter = object : MdcAdapter {
        // withInitial gives each thread an empty HashMap on first use, so get on an unset key
        // returns null and clear empties only the caller's map.
        private val context = ThreadLocal.withInitial { HashMap<String, String?>() }

        override fun put(key: String, value: String?) {
            context.get()[key] = value
        }

        override fun get(key: String): String? = context.get()[key]

        override fun remove(key: String) {
            context.get().remove(key)
        }

        override fun clear() {
            context.get().clear()
        }
    }

    override fun getMdcAdapter(): MdcAdapter = adapter
}
