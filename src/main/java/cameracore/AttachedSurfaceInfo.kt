package cameracore

import android.util.Range
import android.util.Size
import camerabase.DynamicRange
import surfacecombo.SurfaceConfig

/** What a surface already attached to the camera uses, kept while new use cases are fitted in. */
class AttachedSurfaceInfo(
    @JvmField val surfaceConfig: SurfaceConfig,
    @JvmField val imageFormat: Int,
    @JvmField val size: Size,
    @JvmField val dynamicRange: DynamicRange,
    @JvmField val captureTypes: List<Any?>,
    @JvmField val implementationOptions: Any?,
    @JvmField val sessionType: Int,
    @JvmField val targetFrameRate: Range<Int>,
    @JvmField val isStrictFpsRequired: Boolean,
    @JvmField val sizeCategory: Int,
)
