/*
 * Answers one question about an EffectState owner per call, with branch choosing which: a style
 * measurement with a 30.0 fallback, an offset, half-size values, a size scaled by kind, a default
 * alignment, or the launch of EffectLaunchBlock on the owner's scope. owner is read fresh on every
 * call, so each result follows its current state. Only branch 4 has a side effect.
 */
package app.effects

import app.style.HorizontalAlignment
import app.style.VerticalAlignment
import app.util.IntArrays

class DispatchFunction0(val owner: EffectState, val branch: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                val offsetSpeed = owner.style?.height
                val value = offsetSpeed ?: 30.0
                return value
            }

            1 -> {
                val journeyParameters = owner.style
                // The width falls back to the height and then to 30.0, so a style that has only a
                // height returns that height.
                val value = journeyParameters?.width ?: (journeyParameters?.height ?: 30.0)
                return value
            }

            2 -> {
                val index = owner
                val offsetDp = index.style?.offset
                // The fallback must hold a Number, and its value is widened to Double.
                val value = offsetDp ?: (index.defaultOffset.value as Number).toDouble()
                return value
            }

            3 -> {
                val index = owner
                // Example: measuredSize 50 and size() 40 give 40 / 2 = 20.0.
                val lineHeightPx = minOf((index.measuredSize.value as Number).toDouble(), index.size()) / 2
                return lineHeightPx
            }

            4 -> {
                val dot = owner
                Uj.F_2.G(
                    dot.scope,
                    null,
                    null,
                    EffectLaunchBlock(
                        dot,
                        null
                    ),
                    3
                )
                return Unit
            }

            5 -> {
                val journeyParameters = owner
                val textAlignment = journeyParameters.style?.horizontalAlignment
                val value = textAlignment ?: HorizontalAlignment.TRAILING
                return value
            }

            6 -> {
                val exit = owner
                val node = exit.size() / 2
                return node
            }

            7 -> {
                val exit_0 = owner
                // The kind's ordinal is remapped through kindOrdinals. Only the mapped value 1
                // selects 1.5; every other value selects 2.0.
                val animatedOffset = when (EffectWhenMappings.kindOrdinals[IntArrays.ordinalOf(exit_0.kind)]) {
                    1 -> 1.5
                    else -> 2.0
                }
                // Scale relative to the 30-unit reference size
                val scale = animatedOffset / 30.0
                // Example: size() 60 with mapped value 1 gives 1.5 / 30 = 0.05, and 60 * 0.05 =
                // 3.0f.
                val offsetYPx = (exit_0.size() * scale).toFloat()
                return p2.e_2(offsetYPx)
            }

            else -> {
                val font = owner.style
                val verticalAlignment = font?.verticalAlignment
                val value = verticalAlignment ?: VerticalAlignment.TOP
                return value
            }
        }
    }
}
