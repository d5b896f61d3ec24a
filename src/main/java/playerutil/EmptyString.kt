/*
 * Names the empty string as one shared constant.
 */
package playerutil

/** The empty string, shared. */
object EmptyString {
    const val VALUE = ""
}
