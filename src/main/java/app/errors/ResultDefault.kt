/*
 * A singleton error code whose toString gives its own name.
 */
package app.errors

/** The error of a failed result that names none: the general error's code (-1) and text. */
object ResultDefault : ErrorCode(-1, 2131953344) {
    override fun toString(): String = "ResultDefault"
}
