/*
 * The interface form of a camera feature: a kind through type, and a support check per session
 * spec.
 */
package feature

import camerainfo.CameraInfoInternal
import session.SessionSpec

/** A feature a camera session may be asked for; [type] groups the features of one kind. */
interface Feature {
    /** The feature's kind; its ordinal picks the use cases it needs. */
    fun type(): Enum<*>

    fun isSupported(sessionSpec: SessionSpec, cameraInfo: CameraInfoInternal): Boolean
}
