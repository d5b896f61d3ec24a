/*
 * Hex-digit helpers built once, when the object is first used. The init block fills a 256-entry
 * table of byte-to-digit values and a 16-entry table of digit-to-character codes, and passes each
 * table to a collections call. It also sets hashSeed there, before hashRange can read it. The
 * object also raises number-format errors for bad digits and computes a string hash that ignores
 * ASCII letter case.
 */
package app.text.pool

import rangeutil.IntRangeIterator

import java.util.ArrayList

import kotlin.collections.C_2
import kotlin.collections.CollectionsKt

import text.TextHolder

object HexParseUtil {

    val hashSeed: Int

    init {
        hashSeed = 0
        com.bumptech.glide.d_2.y(
            TextHolder.DEFAULT,
            SwitchFunction1(1), SwitchFunction2(1)
        )

        // digit value of every byte, -1 where it is no hex digit
        val byteRange: kotlin.ranges.a_2 = 0..255
        val digitValues = ArrayList<Long>(C_2.r(byteRange, 10))
        val byteIterator: IntRangeIterator = byteRange.iterator()
        while (byteIterator.hasMore) {
            val code = byteIterator.nextInt()
            // Codes 48..57 are '0'..'9', so '7' (55) gives 7.
            val value: Long = if (code in 48..57) {
                code - 48L
            } else {
                val wide = code.toLong()
                if (wide in 97L..102L) {
                    // 'c' (99) gives 99 - 97 + 10 = 12; the uppercase branch below works the same
                    // way, starting from 65.
                    wide - 97L + 10
                } else if (wide in 65L..70L) {
                    wide - 65L + 10
                } else {
                    -1L
                }
            }
            digitValues.add(value)
        }
        CollectionsKt.K0(digitValues)

        // lowercase hex character of every digit 0..15
        val digitRange: kotlin.ranges.a_2 = 0..15
        val digitChars = ArrayList<Byte>(C_2.r(digitRange, 10))
        val digitIterator: IntRangeIterator = digitRange.iterator()
        while (digitIterator.hasMore) {
            var digit = digitIterator.nextInt()
            if (digit < 10) {
                digit += 48
            } else {
                // Digits 10..15 shift by 87, so 11 becomes 98, which is 'b'.
                digit = (digit + 97 - 10).toChar().code
            }
            digitChars.add(digit.toByte())
        }
        CollectionsKt.G0(digitChars)
    }

    fun throwInvalidDigit(input: TextBuffer, i: Int): Nothing =
        throw NumberFormatException("Invalid number: " + input + ", wrong digit: " + input[i] + " at position " + i)

    fun hashRange(chars: CharSequence, start: Int, end: Int): Int {

        var hash = hashSeed
        var i = start
        while (i < end) {
            var c = chars[i].code
            // Only ASCII A..Z are folded, by adding 32, so "Ab" and "aB" hash alike: 97, then 97 *
            // 31 + 98 = 3105. Int overflow wraps around.
            if (c in 65..90) {
                c += 32
            }

            hash = hash * 31 + c
            i++
        }
        return hash
    }
}
