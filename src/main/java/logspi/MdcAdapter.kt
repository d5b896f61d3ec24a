/*
 * Keys are non-null strings, while values and get's result may be null.
 */
package logspi

/** Keeps the diagnostic context (key and value pairs) that log lines carry. */
interface MdcAdapter {
    fun put(key: String, value: String?)

    fun get(key: String): String?

    fun remove(key: String)

    fun clear()
}
