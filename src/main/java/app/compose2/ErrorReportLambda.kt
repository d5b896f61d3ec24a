/*
 * Reports the throwable carried by a failed image load's error result to the logger; every kind
 * value takes the same path.
 */
package app.compose2

import coil.compose.AsyncImagePainter.State.Error

import app.logging.CueLogger

import kotlin.jvm.internal.Lambda

class ErrorReportLambda(val error: CueLogger, val kind: Int) : Lambda<Unit>(1), Function1<Error, Unit> {

    override fun invoke(it: Error): Unit = when (kind) {
        0 -> {
            error.reportError(it.result.throwable)
            Unit
        }
        else -> {
            error.reportError(it.result.throwable)
            Unit
        }
    }
}
