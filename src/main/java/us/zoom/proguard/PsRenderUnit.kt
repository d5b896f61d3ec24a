/*
 * Holds where one drawing unit of a render view draws: the view, its area, group index, surface
 * size and aspect mode, each set only through open methods that subclasses can override. init sets
 * everything but the aspect mode. updateRenderInfo replaces the area only after init. release
 * drops view and area but keeps the rest.
 */
package us.zoom.proguard

import us.zoom.common.render.views.ZmAbsRenderView

/**
 * One unit a PS render view draws: where in the view it draws, the size of the surface it is on
 * and how its video fits. It draws only between init and release.
 */
open class PsRenderUnit {
    var renderView: ZmAbsRenderView? = null
        private set
    var area: RenderUnitArea? = null
        private set
    var groupIndex: Int = -1
        private set
    var surfaceWidth: Int = 0
        private set
    var surfaceHeight: Int = 0
        private set
    /**
     * Starts as the whole mode and outlives release and a later init.
     */
    var aspectMode: Int = AspectModes.ASPECT_MODE_WHOLE.get()
        private set

    val isInitialized: Boolean get() = renderView != null

    open fun init(view: ZmAbsRenderView, area: RenderUnitArea, groupIndex: Int, surfaceWidth: Int, surfaceHeight: Int) {
        this.renderView = view
        this.area = area
        this.groupIndex = groupIndex
        this.surfaceWidth = surfaceWidth
        this.surfaceHeight = surfaceHeight
    }

    open fun setAspectMode(mode: Int) {
        aspectMode = mode
    }

    open fun associatedSurfaceSizeChanged(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    open fun updateRenderInfo(area: RenderUnitArea) {
        if (isInitialized) this.area = area
    }

    open fun release() {
        renderView = null
        area = null
    }
}
