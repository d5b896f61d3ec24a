/*
 * A single no-argument step that callers invoke through perform.
 */
package action

/** A step that is run when asked. */
interface Action {
    fun perform()
}
