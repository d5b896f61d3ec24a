/*
 * Each call loads afresh through ServiceLoader and returns null when no provider is declared.
 */
package logfactory

import logspi.ServiceProvider
import java.util.ServiceLoader

/** Finds the logging backend: the first ServiceProvider that the class path declares. */
object ProviderLookup {
    @JvmStatic
    fun getProvider(): ServiceProvider? =
        ServiceLoader.load(ServiceProvider::class.java).firstOrNull()
}
