/*
 * A single-method interface, so a close action can be given as a lambda.
 */
package control

/** Controls one open camera; closing it releases the camera. */
fun interface CameraController {
    fun close()
}
