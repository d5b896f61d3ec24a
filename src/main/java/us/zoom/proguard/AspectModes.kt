/*
 * Each mode carries a fixed integer, which get returns whatever the constants' order.
 */
package us.zoom.proguard

/** How a video fits its area: whole (letterboxed), cropped to fill, or stretched. */
enum class AspectModes(private val value: Int) {
    ASPECT_MODE_WHOLE(0),
    ASPECT_MODE_CROP(1),
    ASPECT_MODE_STRETCH(2);

    fun get(): Int = value
}
