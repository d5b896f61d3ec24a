/*
 * Static string and array helpers: a null-or-empty test, left padding with a single character,
 * character repetition, and boxing of primitive double and int arrays. Empty array inputs return
 * shared zero-length arrays instead of new ones.
 */
package util;

public abstract class ArrayUtils {
    public static final Double[] EMPTY_DOUBLE_ARRAY = new Double[0];
    public static final Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    public static boolean isEmpty(final String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Returns null for null input and returns str unchanged when size does not exceed its length;
     * for example, leftPad("7", 3, '0') gives pads 2 and returns "00" + "7".
     */
    public static String leftPad(final String str, final int size, final char padChar) {
        if (str == null) {
            return null;
        }
        final int pads = size - str.length();
        if (pads > 0) {
            // Above 8192 pads, a one-character padStr falls through every early return below, so
            // the loop fills the padding one char at a time.
            if (pads > 8192) {
                String padStr = String.valueOf(padChar);
                if (ArrayUtils.isEmpty(padStr)) {
                    padStr = " ";
                }
                final int padLen = padStr.length();
                final int strLen = str.length();
                final int pads2 = size - strLen;
                if (pads2 <= 0) {
                    return str;
                }
                if (padLen == 1 && pads2 <= 8192) {
                    return leftPad(str, size, padStr.charAt(0));
                }
                if (pads2 == padLen) {
                    return padStr.concat(str);
                }
                if (pads2 < padLen) {
                    return padStr.substring(0, pads2).concat(str);
                }
                final char[] padding = new char[pads2];
                final char[] padChars = padStr.toCharArray();
                for (int i = 0; i < pads2; ++i) {
                    padding[i] = padChars[i % padLen];
                }
                return new String(padding).concat(str);
            } else {
                return repeat(padChar, pads).concat(str);
            }
        }
        return str;
    }

    /**
     * Fills a new array of the given length from the end down; a zero or negative count gives an
     * empty string.
     */
    public static String repeat(final char ch, final int repeat) {
        if (repeat <= 0) {
            return "";
        }
        final char[] buf = new char[repeat];
        for (int i = repeat - 1; i >= 0; --i) {
            buf[i] = ch;
        }
        return new String(buf);
    }

    /**
     * Boxes each element in order, and a zero-length input returns the shared EMPTY_DOUBLE_ARRAY.
     */
    public static Double[] toDoubleObjects(final double[] array) {
        if (array.length == 0) {
            return ArrayUtils.EMPTY_DOUBLE_ARRAY;
        }

        final Double[] result = new Double[array.length];
        for (int i = 0; i < array.length; ++i) {
            result[i] = array[i];
        }
        return result;
    }

    /**
     * Null gives null and zero length gives the shared EMPTY_INTEGER_ARRAY; otherwise each int is
     * boxed into a new array of the same length.
     */
    public static Integer[] toIntegerObjects(final int[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return EMPTY_INTEGER_ARRAY;
        }
        final Integer[] result = new Integer[array.length];
        for (int i = 0; i < array.length; ++i) {
            result[i] = array[i];
        }
        return result;
    }
}
