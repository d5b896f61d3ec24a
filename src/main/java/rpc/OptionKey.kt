/*
 * Keys compare by identity because equals is not overridden; toString gives the name.
 */
package rpc

/** The key of a call option, known by [name]. */
class OptionKey(val name: String) {
    override fun toString() = name
}
