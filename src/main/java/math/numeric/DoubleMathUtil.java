/*
 * Static tests and a base-2 logarithm for doubles, worked out from the exponent and significand
 * bits. log2 fixes its rounding mode to CEILING, so it returns the smallest k with 2^k at least x.
 */
package math.numeric;

import app.schedule.ListUtil;

import com.google.common.base.Preconditions;

import doubles.CoroutineUtils;

import java.math.RoundingMode;

public abstract class DoubleMathUtil {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    /**
     * True for finite x that is zero, or whose fraction bits in use (52 minus the significand's
     * trailing zeros) fit within the exponent. Example: 2.5 is 10.1 in binary, with exponent 1 and
     * two fraction bits, so false; 3.0 uses one, so true.
     */
    public static boolean isMathematicalInteger(double x) {
        return CoroutineUtils.isFinite(x)
                && (x == 0.0
                || 52 - Long.numberOfTrailingZeros(CoroutineUtils.getSignificand(x)) <= Math.getExponent(x));
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0 && CoroutineUtils.isFinite(x)) {
            long bits = CoroutineUtils.getSignificand(x);
            return (bits & (bits - 1)) == 0;
        }
        return false;
    }

    public static int log2(double x) {
        // Example: 8.0 has exponent 3 and is a power of two, giving 3; 10.0 also has exponent 3
        // but is not, giving 4.
        RoundingMode roundingMode = RoundingMode.CEILING;
        Preconditions.checkArgument(
                x > 0.0 && CoroutineUtils.isFinite(x), "x must be positive and finite");
        int exponent = Math.getExponent(x);
        // Normal inputs use the exponent directly. Smaller inputs are scaled by 2^52 and then
        // shifted back: 2^-1074 becomes 2^-1022, giving -1022 - 52 = -1074.
        if (Math.getExponent(x) >= -1022) {
            switch (roundingMode) {
                case UNNECESSARY:
                    ListUtil.checkRoundingUnnecessary(isPowerOfTwo(x));
                    // fall through
                case FLOOR:
                    return exponent;
                case CEILING:
                    return isPowerOfTwo(x) ? exponent : exponent + 1;
                case DOWN:
                    if (exponent < 0) {
                        return isPowerOfTwo(x) ? exponent : exponent + 1;
                    }
                    return exponent;
                case UP:
                    if (exponent >= 0) {
                        return isPowerOfTwo(x) ? exponent : exponent + 1;
                    }
                    return exponent;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    // Puts x's fraction under exponent 0 to get a value in [1, 2). A square above
                    // 2 means the value lies past √2, the midpoint on a log scale.
                    double xScaled =
                            Double.longBitsToDouble(
                                    Double.doubleToRawLongBits(x) & 0xFFFFFFFFFFFFFL | 0x3FF0000000000000L);
                    return (xScaled * xScaled > 2.0) ? exponent + 1 : exponent;
                default:
                    throw new AssertionError();
            }
        } else {
            // subnormal input: scale by 2^52 into the normal range
            return log2(x * 0x1p52) - 52;
        }
    }
}
