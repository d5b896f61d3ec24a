/*
 * A lambda can serve as the handler; result may be null.
 */
package app.pex

/** Works out what a finished step's result leads to; applyRequest gives the next step's value. */
fun interface SurfaceRequestHandler {
    fun applyRequest(result: Any?): Any?
}
