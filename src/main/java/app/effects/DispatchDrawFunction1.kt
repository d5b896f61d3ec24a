/*
 * Works as a one-argument callback whose behaviour is chosen by branch. Branch 0 puts a colour and
 * shadow layer on the Paint from A1.O_2.h() and hands it, with a rectangle and corner radius, to j
 * on p1.v().n(). Every other branch computes a signed distance from a packed size and a
 * SlideDirection, builds new positions from it and pushes them into a D0.x_2 holder. target and
 * source are cast differently in each branch, so a caller must pair each branch with the matching
 * types, or a ClassCastException is thrown. Both paths return Unit.
 */
package app.effects

import android.graphics.Paint
import app.motion.SlideDirection
import app.style.ShadowStyle
import app.theme.ColorResolver

class DispatchDrawFunction1(
    val branch: Int,
    val target: Any?,
    val source: Any?,
    val enabled: Boolean
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                p1 as C1.d_2
                val intrinsicWidth = target as ShadowStyle
                // The resolved colour y gives two values: args is used as the shadow colour, and
                // kFunctionBlend, made from y and 0.0F through A1.v_2.c, becomes the paint's own
                // colour.
                val y = ColorResolver.resolve(intrinsicWidth.color, enabled)
                val args = A1.O_2.C(y)
                val kFunctionBlend = A1.O_2.C(A1.v_2.c(y, 0.0F))
                val offsetInt = source as EffectState
                val return0 = p1.v().n()
                val result2 = A1.O_2.h()
                val offsetInt0 = result2.G as Paint
                offsetInt0.color = kFunctionBlend
                // Radius and both offsets come from the style as numbers and pass through p1.L
                // before reaching setShadowLayer, so the raw style values are never used directly.
                offsetInt0.setShadowLayer(
                    p1.L(intrinsicWidth.radius.toFloat()),
                    p1.L(intrinsicWidth.offsetX.toFloat()),
                    p1.L(intrinsicWidth.offsetY.toFloat()),
                    args,
                )
                // The rectangle runs from 0,0 to the two halves of p1.g(). The upper 32 bits hold
                // the float bits of the right edge and the lower 32 bits those of the bottom edge,
                // so fromBits restores both exactly. Both corner radii use the same converted
                // cornerRadius.
                return0.j(
                    0.0F,
                    0.0F,
                    Float.fromBits((p1.g() shr 32).toInt()),
                    Float.fromBits((p1.g() and 0xFFFFFFFFL).toInt()),
                    p1.L(offsetInt.cornerRadius().toFloat()),
                    p1.L(offsetInt.cornerRadius().toFloat()),
                    result2,
                )
                return Unit
            }

            else -> {
                val packedSize = (p1 as p2.k_2).a
                val videoPlayer_15 = target as D0.x_2?
                if (videoPlayer_15 != null) {
                    val offsetXPlayer = videoPlayer_15.l
                    val x = videoPlayer_15.i
                    val mutex = videoPlayer_15.j
                    val layoutDirection = source as SlideDirection
                    // The size packs width in the high 32 bits and height in the low 32 bits
                    val width = (packedSize shr 32).toInt()
                    val height = (packedSize and 0xFFFFFFFFL).toInt()
                    // Example: a width of 400 with ordinal 0 gives -800 when enabled and -20 when
                    // not. Ordinal 4 gives null and skips the update, and any other ordinal
                    // throws.
                    val boxStat = if (enabled) 2.0f else 0.05f
                    val voffset: Float? =
                        when (layoutDirection.ordinal) {
                            0 -> width * -1 * boxStat
                            1 -> width * boxStat
                            2 -> -1 * height * boxStat
                            3 -> height * boxStat
                            4 -> null
                            else -> throw mi.p(0)
                        }

                    if (voffset != null) {
                        val anchorsBuilder = A1.U_2(voffset, 28)
                        val anchorConfig = D0.q0_2()
                        anchorsBuilder.invoke(anchorConfig)
                        val positions = anchorConfig.b
                        val keys = anchorConfig.a
                        val size = keys.size
                        // Only the first keys.size entries of positions are kept, so each key
                        // pairs with exactly one position whatever the array's length.
                        val trimmedPositions = positions.copyOfRange(0, size)
                        val newAnchors = D0.H_2(keys, trimmedPositions)
                        // A NaN from mutex.h() skips the lookup. Otherwise the value is mapped
                        // through newAnchors.a, with a fallback to x.value when that returns null.
                        val targetValue: Any? = if (!mutex.h().isNaN()) {
                            newAnchors.a(mutex.h()) ?: x.value
                        } else {
                            x.value
                        }
                        // The comparison uses equals, so an equal set of positions leaves the
                        // holder alone and never takes the lock.
                        if (videoPlayer_15.b() != newAnchors) {
                            videoPlayer_15.m.value = newAnchors
                            val mutatorMutex = videoPlayer_15.f
                            val lock = mutatorMutex.b
                            val lockToRelease = mutatorMutex.b
                            // Snap to the new anchors only when no other update holds the lock
                            val locked = lock.f()
                            if (locked) {
                                try {
                                    val dragScope = videoPlayer_15.n
                                    // b() is read after m.value was replaced. A NaN result leaves
                                    // dragScope unmoved and l unchanged.
                                    val newOffset = videoPlayer_15.b().c(targetValue)
                                    if (!newOffset.isNaN()) {
                                        D0.w_2.b(dragScope, newOffset)
                                        offsetXPlayer.value = null
                                    }
                                    videoPlayer_15.f(targetValue)
                                    videoPlayer_15.h.value = targetValue
                                } finally {
                                    // Because the release is in finally, an exception during the
                                    // update still frees the lock.
                                    lockToRelease.g(null)
                                }
                            }
                            if (!locked) {
                                // Without the lock, the target is only stored in l; nothing else
                                // in the holder changes on this path.
                                offsetXPlayer.value = targetValue
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
