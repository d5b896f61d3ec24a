/*
 * Rebuilds a use case's session pipeline when the session reports an error. Mode 0 treats target
 * as MeteringRepeating and argument as a Size, and any other mode treats target as StreamUseCase
 * and argument as a SurfaceNode. Each path builds a fresh session config, hands it to
 * updateSessionConfig as a one-element list and then calls notifyReset.
 */
package app.camera

import android.util.Size
import impl.OutputConfig
import impl.SessionConfig
import impl.SessionErrorListener
import threads.Threads
import usecase.StreamUseCase
import usecase.SurfaceNode
import usecase.UseCase
import java.util.Collections
import java.util.Objects

class SessionCallback(@JvmField val target: UseCase, @JvmField val argument: Any, @JvmField val mode: Int) : SessionErrorListener {
    override fun onError(sessionConfig: SessionConfig) {
        when (mode) {
            0 -> (target as MeteringRepeating).apply {
                updateSessionConfig(listOf(createPipeline(argument as Size).build()))
                notifyReset()
            }
            else -> (target as StreamUseCase).apply {
                val surfaceNode = argument as SurfaceNode
                // Nothing happens unless a camera is attached, and the main-thread check runs
                // before any state is touched.
                if (camera != null) {
                    Threads.checkMainThread()
                    val listener = errorListener
                    if (listener != null) {
                        // The listener and the surface are each closed and then their fields are
                        // set to null, so a later rebuild does not close them a second time.
                        listener.close()
                        errorListener = null
                    }
                    val surface = deferrableSurface
                    if (surface != null) {
                        surface.close()
                        deferrableSurface = null
                    }
                    surfaceNode.release()
                    clearPipeline()
                    // attachedStreamSpec must be non-null here, or the !! throws
                    // NullPointerException partway through the rebuild.
                    val builder = createPipeline(currentConfig as OutputConfig, attachedStreamSpec!!)
                    sessionConfigBuilder = builder
                    val sessionConfigs = ArrayList<SessionConfig>(1)
                    sessionConfigs.add(Objects.requireNonNull(builder.build()))
                    updateSessionConfig(Collections.unmodifiableList(sessionConfigs))
                    notifyReset()
                }
            }
        }
    }
}
