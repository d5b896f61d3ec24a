/*
 * Holds one shared option key, exposed to Java as a static field.
 */
package rpc

/** The keys of call options. */
object CallOptionKeys {
    @JvmField
    val OPTION_KEY = OptionKey("option")
}
