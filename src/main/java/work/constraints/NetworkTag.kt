/*
 * Holds the constant tag under which network constraint messages are logged.
 */
package work.constraints

/** The log tag of the network constraint's controller. */
object NetworkTag {
    const val TAG = "NetworkRequestConstraintController"
}
