/*
 * Holds what a renderer needs to draw into a render view: the view, its GL wrapper, the render
 * type, the group index, and a released flag.
 */
package us.zoom.proguard

import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.render.views.GLViewWrapper
import us.zoom.common.render.views.ZmAbsRenderView

/**
 * The renderer a render view draws with (the native GL renderer is not part of this build): it
 * knows its view, the GL view it draws on, what it draws and its group index, and whether it is
 * released.
 */
open class VideoRendererBase(
    val renderView: ZmAbsRenderView,
    val glViewWrapper: GLViewWrapper,
    val type: VideoRenderer.Type,
    val groupIndex: Int
) {
    var isReleased: Boolean = false
        private set

    open fun release() {
        // The flag can be set only here, so an override must call super for isReleased to become
        // true.
        isReleased = true
    }
}
