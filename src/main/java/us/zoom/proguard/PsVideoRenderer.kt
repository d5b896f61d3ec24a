package us.zoom.proguard

import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.render.views.GLViewWrapper
import us.zoom.common.render.views.ZmAbsRenderView

/** The renderer of the presentation-sharing (PS) render views. */
class PsVideoRenderer(
    renderView: ZmAbsRenderView,
    glViewWrapper: GLViewWrapper,
    type: VideoRenderer.Type,
    groupIndex: Int
) : VideoRendererBase(renderView, glViewWrapper, type, groupIndex)
