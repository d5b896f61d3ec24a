/*
 * Implementations are found through ServiceLoader, as ProviderLookup shows.
 */
package logspi

/** A logging backend: it hands out the context adapter its loggers use. */
interface ServiceProvider {
    fun getMdcAdapter(): MdcAdapter
}
