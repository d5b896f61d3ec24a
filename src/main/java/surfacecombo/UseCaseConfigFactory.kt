/*
 * A fun interface, so a Kotlin lambda taking a UseCaseType can stand in for it.
 */
package surfacecombo

import app.dispatch5.UseCaseType
import cameracore.UseCaseConfig

/** Gives the default options of a use case of the given kind, or null when it has none. */
fun interface UseCaseConfigFactory {
    fun getConfig(captureType: UseCaseType): UseCaseConfig?
}
