/*
 * Subclasses supply the renderer and the three hooks; this class decides when each runs. The
 * view's area, the wrapper's size and the renderer all follow one size, kept in step on every
 * positive size change, and detaching from the window releases everything.
 */
package us.zoom.common.render.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.proguard.RenderUnitArea
import us.zoom.proguard.VideoRendererBase

/**
 * A view that video is rendered on. Its surface is its own size: the first time it has a size the
 * renderer is made and onGLSurfaceFirstAvaliable is told, later sizes go to onGLSurfaceSizeChanged.
 * release drops the renderer, and the next size starts again.
 */
abstract class ZmAbsRenderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /** The render group this view draws for. */
    var groupIndex: Int = 0

    /**
     * A JvmField so subclasses can read and replace it directly; this class resets it to (0, 0,
     * width, height) on each size.
     */
    @JvmField
    protected var mGLViewArea: RenderUnitArea = RenderUnitArea(0, 0, 0, 0)

    val glViewArea: RenderUnitArea
        get() = mGLViewArea

    /**
     * Passed to createVideoRenderer; its size is filled in before that call, so the renderer
     * starts with the first size.
     */
    private val glViewWrapper = GLViewWrapper(this)

    var videoRenderer: VideoRendererBase? = null
        private set

    protected open fun getRendererType(): VideoRenderer.Type = VideoRenderer.Type.Video

    protected abstract fun createVideoRenderer(
        renderView: ZmAbsRenderView,
        glViewWrapper: GLViewWrapper,
        type: VideoRenderer.Type,
        index: Int
    ): VideoRendererBase

    protected abstract fun onGLSurfaceFirstAvaliable(surfaceWidth: Int, surfaceHeight: Int)

    protected abstract fun onGLSurfaceSizeChanged(surfaceWidth: Int, surfaceHeight: Int)

    protected abstract fun onRelease()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero or negative sizes are ignored, so a renderer is never made for an empty surface.
        if (w <= 0 || h <= 0) return
        if (videoRenderer == null) {
            mGLViewArea = RenderUnitArea(0, 0, w, h)
            glViewWrapper.surfaceWidth = w
            glViewWrapper.surfaceHeight = h
            // groupIndex is read only here, so changing it later takes effect only for a renderer
            // made after release.
            videoRenderer = createVideoRenderer(this, glViewWrapper, getRendererType(), groupIndex)
            // Called after videoRenderer is assigned, so the subclass can already use it.
            onGLSurfaceFirstAvaliable(w, h)
        } else {
            onGLViewSizeChanged(w, h)
        }
    }

    /** The surface is now w by h: the view's area follows, and the subclass is told. */
    fun onGLViewSizeChanged(surfaceWidth: Int, surfaceHeight: Int) {
        mGLViewArea = RenderUnitArea(0, 0, surfaceWidth, surfaceHeight)
        glViewWrapper.surfaceWidth = surfaceWidth
        glViewWrapper.surfaceHeight = surfaceHeight
        onGLSurfaceSizeChanged(surfaceWidth, surfaceHeight)
    }

    /** Drops the renderer and what the subclass draws. */
    fun release() {
        // The subclass is told first, while videoRenderer is still set.
        onRelease()
        videoRenderer?.release()
        // Cleared so the next positive onSizeChanged builds a new renderer.
        videoRenderer = null
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }
}
