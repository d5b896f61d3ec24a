/*
 * createPipeline makes a surface through surfaceFactory for the given config and spec, keeps it,
 * and starts a session builder on it. When sessionErrorListener is set, it also wraps that
 * listener in a closable listener. createPipeline overwrites the held surface and listener without
 * closing them; clearPipeline is the step that closes them.
 */
package usecase

import impl.OutputConfig
import impl.SessionConfig
import impl.SessionErrorListener

/**
 * A use case that streams frames to a surface. Its pipeline is a surface made for the attached
 * stream spec and, when [sessionErrorListener] is set, a closable listener of its session's errors.
 */
class StreamUseCase(
    config: OutputConfig,
    private val surfaceFactory: (OutputConfig, StreamSpec) -> DeferrableSurface,
) : UseCase(config) {
    var sessionErrorListener: SessionErrorListener? = null
    var errorListener: ClosableErrorListener? = null
    var deferrableSurface: DeferrableSurface? = null
    var sessionConfigBuilder: SessionConfig.Builder? = null

    fun createPipeline(config: OutputConfig, spec: StreamSpec): SessionConfig.Builder {
        val surface = surfaceFactory(config, spec)
        deferrableSurface = surface
        val builder = SessionConfig.Builder().addSurface(surface)
        // The listener is read when the pipeline is built, so a listener set later reaches only
        // the next pipeline.
        sessionErrorListener?.let { listener ->
            errorListener = ClosableErrorListener(listener).also { builder.addErrorListener(it) }
        }
        return builder
    }

    /** Drops the pipeline's parts, closing those still held. */
    fun clearPipeline() {
        // The listener is closed before the surface is released, so errors that arrive while the
        // surface goes away are dropped.
        errorListener?.close()
        errorListener = null
        deferrableSurface?.close()
        deferrableSurface = null
        sessionConfigBuilder = null
    }
}
