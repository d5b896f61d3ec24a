/*
 * An abstract render view that owns at most one PsRenderUnit, created the first time its GL
 * surface becomes available and released in onRelease. Subclasses supply the unit and its area
 * through the two factory methods and are told through onRenderUnitReady when the unit is ready.
 * Later surface size changes are forwarded to the existing unit. Separately, a caller can bind one
 * lifecycle owner whose events go to a callback until the view detaches.
 */
package us.zoom.common.ps.render.view

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.belrozo.videobox.view.video.VideoRenderer

import us.zoom.common.render.views.GLViewWrapper
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.proguard.AspectModes
import us.zoom.proguard.PsRenderUnit
import us.zoom.proguard.PsVideoRenderer
import us.zoom.proguard.RenderUnitArea
import us.zoom.proguard.VideoRendererBase

abstract class ZmPSSingleRenderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZmAbsRenderView(context, attributeSet, defStyleAttr) {

    companion object {
        private const val logTag: String = "ZmPSRenderView"
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    fun bindLifecycle(
        lifecycleOwner: LifecycleOwner,
        onLifecycleEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit
    ) {
        // Only one binding is kept: the observer from any earlier call is removed from the owner
        // it was added to, so rebinding never leaves an old callback firing.
        lifecycleObserver?.let {
            this.lifecycleOwner?.lifecycle?.removeObserver(it)
        }

        // The callback receives the owner passed to this method rather than the observer's own
        // owner argument.
        val observer = LifecycleEventObserver { owner, event ->
            onLifecycleEvent(lifecycleOwner, event)
        }

        this.lifecycleOwner = lifecycleOwner
        lifecycleObserver = observer

        lifecycleOwner.lifecycle.addObserver(observer)
    }

    var renderUnit: PsRenderUnit? = null
        private set

    protected open fun onRenderUnitReady(unit: PsRenderUnit) {
    }

    override fun createVideoRenderer(
        renderView: ZmAbsRenderView,
        glViewWrapper: GLViewWrapper,
        type: VideoRenderer.Type,
        index: Int
    ): VideoRendererBase {
        return PsVideoRenderer(renderView, glViewWrapper, type, index)
    }

    /**
     * Drops the lifecycle binding before the superclass detach so the owner stops delivering
     * events to a detached view.
     */
    override fun onDetachedFromWindow() {
        lifecycleObserver?.let {
            lifecycleOwner?.lifecycle?.removeObserver(it)
        }

        lifecycleOwner = null
        lifecycleObserver = null

        super.onDetachedFromWindow()
    }

    /**
     * A call while a unit already exists is treated as a resize, so the surface becoming available
     * again never creates a second unit.
     */
    override fun onGLSurfaceFirstAvaliable(surfaceWidth: Int, surfaceHeight: Int) {
        val currentRenderUnit = renderUnit

        if (currentRenderUnit != null) {
            onGLViewSizeChanged(surfaceWidth, surfaceHeight)
            return
        }

        // The unit is stored in renderUnit before init, and setup runs in the order init, aspect
        // mode, then onRenderUnitReady, so the subclass hook sees a unit that is already
        // initialised.
        createRenderUnit(groupIndex, surfaceWidth, surfaceHeight).apply {
            renderUnit = this

            init(
                this@ZmPSSingleRenderView,
                createRenderUnitArea(mGLViewArea),
                this@ZmPSSingleRenderView.groupIndex,
                surfaceWidth,
                surfaceHeight
            )

            setAspectMode(AspectModes.ASPECT_MODE_WHOLE.get())

            onRenderUnitReady(this)
        }
    }

    /**
     * Both calls do nothing when no unit exists, for example for a size change that arrives before
     * the first surface or after onRelease.
     */
    override fun onGLSurfaceSizeChanged(surfaceWidth: Int, surfaceHeight: Int) {
        renderUnit?.associatedSurfaceSizeChanged(surfaceWidth, surfaceHeight)
        renderUnit?.updateRenderInfo(createRenderUnitArea(glViewArea))
    }

    /**
     * Clearing the field lets a later onGLSurfaceFirstAvaliable build a fresh unit instead of
     * resizing one that was released.
     */
    override fun onRelease() {
        renderUnit?.release()
        renderUnit = null
    }

    protected abstract fun createRenderUnit(
        groupIndex: Int,
        surfaceWidth: Int,
        surfaceHeight: Int
    ): PsRenderUnit

    protected abstract fun createRenderUnitArea(glViewArea: RenderUnitArea): RenderUnitArea
}
