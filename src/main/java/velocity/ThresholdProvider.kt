/*
 * A lambda-friendly interface supplying the fling speed threshold on demand.
 */
package velocity

/** The speed (pixels a second) from which a drag's release counts as a fling that moves it on to the next anchor. */
fun interface ThresholdProvider {
    fun threshold(): Float
}
