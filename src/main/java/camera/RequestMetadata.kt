/*
 * Extends request metadata with the request, its stream outputs and a repeat flag.
 */
package camera

/**
 * What a submitted capture asked for: the request itself, the streams it writes to (each with the
 * output it was given) and whether it repeats.
 */
interface RequestMetadata : app.request.RequestMetadata {
    val request: CaptureRequest2

    fun streams(): Map<StreamId, Any?>

    fun isRepeating(): Boolean
}
