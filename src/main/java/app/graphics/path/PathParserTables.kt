/*
 * Precomputes, once at class load, the tables that turn a decimal mantissa and exponent into a
 * float: small exact powers of ten, and 64-bit leading-bit approximations of 10^q over the double
 * exponent range.
 */
package app.graphics.path

import java.math.BigInteger

/** The tables the path parser turns decimal numbers into floats with. */
object PathParserTables {
    /** 10^0 .. 10^10 as floats, each exact. */
    @JvmField
    val powersOfTen = FloatArray(11) { Math.pow(10.0, it.toDouble()).toFloat() }

    /**
     * For q from -325 to 308 (index q + 325): the top 64 bits of 10^q, normalised so the highest
     * bit is set, truncated.
     */
    @JvmField
    val mantissas64: LongArray = LongArray(634) { index ->
        val q = index - 325
        val five = BigInteger.valueOf(5).pow(Math.abs(q))
        // 10^q = 5^q * 2^q; the power of two only moves the binary point, so only 5^q's (or
        // 1/5^q's) leading bits matter.
        val bits = if (q >= 0) {
            five
        } else {
            // 2^k / 5^-q with k large enough to keep 64 significant bits after the division.
            val k = five.bitLength() + 64
            BigInteger.ONE.shiftLeft(k).divide(five)
        }
        // For q = 0, bits is 1 with bitLength 1, so shift is -63 and the entry is 1 shl 63, the
        // top bit alone. That entry is negative when read as a signed Long.
        val shift = bits.bitLength() - 64
        (if (shift >= 0) bits.shiftRight(shift) else bits.shiftLeft(-shift)).toLong()
    }
}
