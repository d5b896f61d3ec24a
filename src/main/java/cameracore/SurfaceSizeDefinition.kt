package cameracore

import android.util.Size

/** The sizes a camera's surface combinations are measured against, some per image format. */
class SurfaceSizeDefinition(
    @JvmField val analysisSize: Size,
    @JvmField val s720pSizeMap: Map<Int, Size>,
    @JvmField val previewSize: Size,
    @JvmField val s1440pSizeMap: Map<Int, Size>,
    @JvmField val recordSize: Size,
    @JvmField val maximumSizeMap: Map<Int, Size>,
    @JvmField val maximum4x3SizeMap: Map<Int, Size>,
    @JvmField val ultraMaximumSizeMap: Map<Int, Size>,
    @JvmField val highSpeedMaximumSizeMap: Map<Int, Size>,
)
