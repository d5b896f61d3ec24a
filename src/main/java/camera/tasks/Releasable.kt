/*
 * A single-method interface, so a lambda can stand in for any releasable resource.
 */
package camera.tasks

/** Something that holds a resource until released. */
fun interface Releasable {
    fun release()
}
