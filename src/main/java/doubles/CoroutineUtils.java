/*
 * Reads the parts of a double from its raw bits.
 */
package doubles;

/** Bit-level helpers for doubles. */
public final class CoroutineUtils {
    private static final long SIGNIFICAND_MASK = 0x000FFFFFFFFFFFFFL;
    /**
     * 2^52, the implicit leading 1 of normal values.
     */
    private static final long IMPLICIT_BIT = SIGNIFICAND_MASK + 1;

    private CoroutineUtils() {
    }

    /** Neither infinite nor NaN. */
    public static boolean isFinite(double x) {
        // Math.getExponent gives MAX_EXPONENT + 1 for NaN and infinities, so only those fail.
        return Math.getExponent(x) <= Double.MAX_EXPONENT;
    }

    /**
     * The significand of a finite x as a whole number: the 52 stored fraction bits, with the
     * implicit leading 1 added for normal values (subnormals have none).
     */
    public static long getSignificand(double x) {
        if (!isFinite(x)) {
            throw new IllegalArgumentException("not a normal value");
        }
        long bits = Double.doubleToRawLongBits(x) & SIGNIFICAND_MASK;
        // Subnormals and zero report MIN_EXPONENT - 1 and are shifted left instead; 1.5 gives
        // 0x8000000000000 | 2^52 = 0x18000000000000.
        return Math.getExponent(x) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | IMPLICIT_BIT;
    }
}
