package com.seldevel.debugger.ui

import J0.D_2

/**
 * Supplies a value read from a [D_2] on each call.
 *
 * The [kind] discriminator selects which value is read.
 *
 * @param owner The [D_2] to read the value from.
 * @param kind  The supplier variant.
 */
internal class ValueSupplier(
    private val owner: D_2,
    private val kind: Int,
) : () -> Any? {

    /**
     * Kind 0 returns a Pair, and every other kind, including unknown values, reads owner.e.b.h().
     */
    override fun invoke(): Any? = when (kind) {
        0 -> Pair(owner.h(), owner.e.c.h())
        1 -> owner.e.b.h()
        2 -> owner.e.b.h()
        else -> owner.e.b.h()
    }
}
