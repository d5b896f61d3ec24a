/*
 * One SLF4J logger, looked up by name once when the object is loaded.
 */
package defaults

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Where the default request logs. */
object RequestLogging {
    @JvmField
    val logger: Logger = LoggerFactory.getLogger("defaults.DefaultRequest")
}
