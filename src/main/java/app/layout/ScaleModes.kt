/*
 * Each mode is a stateless lambda shared through a static field. For a 200x100 image in a 100x100
 * box, fit and inside both give 0.5, crop gives 1 and none gives 1.
 */
package app.layout

/** The scale modes: fit (whole image inside), inside (fit, never enlarged), crop (fill the box), none. */
object ScaleModes {
    @JvmField
    val fit: ScaleMode = ScaleMode { sw, sh, dw, dh -> minOf(dw / sw, dh / sh) }

    @JvmField
    val inside: ScaleMode = ScaleMode { sw, sh, dw, dh -> minOf(1f, dw / sw, dh / sh) }

    @JvmField
    val crop: ScaleMode = ScaleMode { sw, sh, dw, dh -> maxOf(dw / sw, dh / sh) }

    @JvmField
    val none: ScaleMode = ScaleMode { _, _, _, _ -> 1f }
}
