/*
 * Implements one function object whose behaviour is picked by kind: kind 0 draws from held values,
 * and the other kinds run focus lookups. The first secondary constructor always sets kind to 0,
 * and the second passes kind through.
 */
package com.seldevel.debugger.ui

import A1.O_2
import C1.d_2
import H7.e0_2
import J0.D_2
import R1.e_2
import T1.f_2
import h1.Y0_2
import y1.k_2
import y1.w_2
import z1.c

internal class ForegroundFocusLambda(
    private val kind: Int,
    private val mode: Int,
    private val source: Any?,
    private val candidate: Any?,
    private val root: Any?,
    private val extra: Any?,
) : (Any?) -> Any? {

    constructor(
        owner: D_2,
        mode: Int,
        first: Y0_2,
        second: Y0_2,
        third: Y0_2,
    ) : this(0, mode, owner, first, second, third)

    constructor(
        source: w_2,
        candidate: w_2,
        root: Any?,
        mode: Int,
        extra: e0_2,
        kind: Int,
    ) : this(kind, mode, source, candidate, root, extra)

    /**
     * Kind 0 returns Unit; other kinds return true when node is not the focus owner's h, otherwise
     * the lookup result.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val d = value as d_2
            val handle = source as D_2
            val screenParams = extra as Y0_2
            // Drawing needs handle.i.a() to hold or the screenParams value to be positive, and
            // also a nonzero mode.
            val shouldDraw = handle.i.a() || (screenParams.value as Number).toFloat() > 0f
            if (shouldDraw && mode != 0) {
                val color = O_2.e(0xFFB0B6CF)
                // Takes the high 32 bits of d.g() as a float, then subtracts d.L(4f).
                val x1 = Float.fromBits((d.g() shr 32).toInt()) - d.L(4f)
                val y1 = ((candidate as Y0_2).value as Number).toFloat()
                // Packs x1 into the high 32 bits and y1 into the low 32; masking keeps a negative
                // y1's sign bits from overwriting x1.
                val size = ((x1.toRawBits().toLong() shl 32) or (y1.toRawBits().toLong() and 0xFFFFFFFFL))
                val x2 = d.L(4f)
                val y2 = ((root as Y0_2).value as Number).toFloat()
                val radius = ((x2.toRawBits().toLong() shl 32) or (y2.toRawBits().toLong() and 0xFFFFFFFFL))
                d_2.M(d, color, size, radius, (screenParams.value as Number).toFloat(), null, 112)
            }
            Unit
        }
        1 -> {
            val event = value as e_2
            val node = source as w_2
            val ownerNode = candidate as w_2
            val isFocused = node === (f_2.x(ownerNode).focusOwner as k_2).h
            if (isFocused) {
                val found = y1.f_2.B(ownerNode, root as w_2, mode, extra as e0_2)
                // A false result becomes null only when event.a() is true; true is returned as is.
                if (found || !event.a()) found else null
            } else {
                true
            }
        }
        else -> {
            val event = value as e_2
            val node = source as w_2
            val ownerNode = candidate as w_2
            val isFocused = node === (f_2.x(ownerNode).focusOwner as k_2).h
            if (isFocused) {
                val found = y1.f_2.A(mode, extra as e0_2, ownerNode, root as c)
                if (found || !event.a()) found else null
            } else {
                true
            }
        }
    }
}
