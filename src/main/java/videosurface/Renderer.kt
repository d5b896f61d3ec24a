/*
 * Turns a texture into a drawing surface and points every registered player at it whenever a new
 * texture is attached.
 */
package videosurface

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * Renders video to a surface made from a texture; the players drawing to it are [listeners]. A
 * surface set with [attach] is handed to each player.
 */
class Renderer {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    val listeners = ArrayList<Listener>()

    fun attach(texture: SurfaceTexture) {
        surfaceTexture = texture
        val newSurface = Surface(texture)
        surface = newSurface
        // Every listener present at attach time gets the new surface; listeners added later get it
        // only on the next attach.
        for (listener in listeners) listener.player.setVideoOutput(newSurface)
    }

    /** A player drawing to the renderer's surface. */
    class Listener(@JvmField val player: VideoOutputSink)
}
