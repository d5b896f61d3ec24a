/*
 * A singleton marker for values that fell back to defaults; it prints as "default".
 */
package app.defaults

/** The source of values no other source gave: the defaults. */
object DefaultSource {
    override fun toString() = "default"
}
