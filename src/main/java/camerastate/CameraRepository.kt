/*
 * Pairs a lock with a HashMap typed as Any, which callers cast before use.
 */
package camerastate

/** The cameras' entries by key, read and changed under [lock]. */
class CameraRepository {
    val lock = Any()
    val entries: Any = HashMap<Any?, Any?>()
}
