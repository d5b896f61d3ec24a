/*
 * Holds a badge's style, kind, scope and two size values. size() gives the target size, and
 * measuredSize grows toward it over time.
 */
package app.effects

import app.style.BadgeStyle
import kotlinx.coroutines.CoroutineScope

/**
 * The state of a badge effect shown on an anchor: its style, what it shows, the offset used when
 * the style sets none, the size measured for it so far (it grows from 0 when shown) and the scope
 * its animation runs in.
 */
class EffectState(val style: BadgeStyle?, val kind: EffectKind, val scope: CoroutineScope) {
    val defaultOffset: h1.a0_2 = h1.b_2.v(0.0)
    val measuredSize: h1.a0_2 = h1.b_2.v(0.0)

    /** The badge's full size in dp: the style's width, else its height, else 30. */
    fun size(): Double = style?.width ?: style?.height ?: 30.0

    /** Half the smaller of the measured and the full size, which rounds the badge into a circle. */
    fun cornerRadius(): Double = minOf((measuredSize.value as Number).toDouble(), size()) / 2
}
