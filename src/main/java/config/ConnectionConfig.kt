/*
 * A one-method logger interface, and a config holding an optional, replaceable logger for a
 * connection.
 */
package config

/** Takes a connection's log lines. */
fun interface ConnectionLogger {
    fun log(message: String)
}

/** How a socket connection is set up; its logger, when given, takes the connection's log. */
class ConnectionConfig(@JvmField var logger: ConnectionLogger?)
