/*
 * A use case whose pipeline is one surface, made by the supplied factory at the requested size.
 */
package app.camera

import android.util.Size
import impl.SessionConfig
import usecase.DeferrableSurface
import usecase.UseCase

/** The use case that keeps a repeating request running for focus and metering, on a surface of its size. */
class MeteringRepeating(
    config: MeteringRepeatingUseCase,
    private val surfaceFactory: (Size) -> DeferrableSurface,
) : UseCase(config) {
    /**
     * Each call asks surfaceFactory for a fresh surface and returns a builder holding only that
     * surface.
     */
    fun createPipeline(size: Size): SessionConfig.Builder = SessionConfig.Builder().addSurface(surfaceFactory(size))
}
