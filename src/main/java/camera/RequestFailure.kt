/*
 * Adds an abort check to the plain request failure.
 */
package camera

/** A failed capture that also tells whether it failed because the request was aborted. */
interface RequestFailure : app.request.RequestFailure {
    fun isAborted(): Boolean
}
