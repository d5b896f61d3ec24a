/*
 * Implemented per camera; true means a session built from sessionConfig can run.
 */
package app.camera

import androidx.camera.core.impl.SessionConfig

/** Tells whether a camera can run a session set up as the given config asks. */
interface SessionConfigChecker {
    fun isSessionConfigSupported(sessionConfig: SessionConfig): Boolean
}
