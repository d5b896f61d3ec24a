/*
 * Two named colour constants, each built from one packed long value.
 */
package us.zoom.zclips

import androidx.compose.ui.graphics.Color

/** The zclips palette's blue and orange at shade 300 (text colours of the zclips screens). */
val ZmBlue300 = Color(0xff64b5f6L shl 32)

val ZmOrange300 = Color(0xffffb74dL shl 32)
