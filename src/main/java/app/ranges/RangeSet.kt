/*
 * Keeps int values in a growable array whose used length is count, and is driven in several ways:
 * as inclusive [lo, hi] pairs for sets of values, as a stack, as triples, or with count reused as
 * a bit mask. For pair sets, the bulk adders (addAllRanges, addRangeTable,
 * addRangeCaseInsensitive, addSet) all funnel into addRange, which appends a pair or widens one of
 * the last two pairs. normalize must run afterwards to sort and merge the pairs into a disjoint
 * ascending list. toArray then yields the used part, which addSet feeds back through addAllRanges,
 * where a negative sign adds the complement up to 1114111.
 */
package app.ranges

class RangeSet {
    /**
     * Set by the constructor; toString prints pairs only for mode 0, and the two-argument
     * constructor preallocates only for modes 2 and 3.
     */
    val mode: Int
    var ranges: IntArray = IntArray(0)
    /**
     * Number of used slots in ranges for pair, stack and triple use, and even for pairs;
     * setBitValue and isBitSet instead treat it as a bit mask of filled indices, so the two uses
     * must not be mixed on one instance.
     */
    var count: Int = 0

    /**
     * Wraps the given array without copying, so later edits write into the caller's array; count
     * takes its full length, so the array must hold whole pairs.
     */
    constructor(ranges: IntArray) {
        this.mode = 0
        this.ranges = ranges
        this.count = ranges.size
    }

    // Modes 2 and 3 start with room for ten values; any other mode starts empty.
    constructor(mode: Int, unused: Byte) {
        this.mode = mode
        when (mode) {
            2, 3 -> {
                this.ranges = IntArray(10)
            }
            else -> {
                // With an empty array the first addRange grows it: count 0 needs 2 slots and twice
                // 0 is smaller, so exactly 2 are allocated.
                this.ranges = EmptyArrays.EMPTY_INTS
                this.count = 0
            }
        }
    }

    /**
     * Mode 1 allocates capacity size but leaves count at 0, so no slot is in use yet.
     */
    constructor(size: Int) {
        this.mode = 1
        this.ranges = IntArray(size)
    }

    /**
     * A non-negative sign adds each pair of source as given; a negative sign adds the gaps between
     * the pairs instead, from 0 up to 1114111. Example: source [10,20,30,40] with sign -1 adds
     * 0..9, 21..29 and 41..1114111. The complement path needs source sorted, disjoint and of even
     * length; a pair starting at 0 gives an empty first gap, which is skipped.
     */
    fun addAllRanges(sign: Int, source: IntArray) {
        var start = 0
        var i = 0
        if (sign < 0) {
            while (i < source.size) {
                val exclusiveEnd = source[i]
                val nextStart = source[i + 1]
                val end = exclusiveEnd - 1
                if (start <= end) {
                    addRange(start, end)
                }
                // The next gap begins just past this pair's end.
                start = nextStart + 1
                i += 2
            }
            if (start <= 1114111) {
                addRange(start, 1114111)
            }
            return
        }
        while (i < source.size) {
            val rangeStart = source[i]
            val rangeEnd = source[i + 1]
            addRange(rangeStart, rangeEnd)
            i += 2
        }
    }

    /**
     * Values below 65 and above 66639 are added as plain ranges. Each value in between is added
     * alone, together with every value reached by repeatedly calling EmptyArrays.nextFold until it
     * returns to the start. Example: 60..70 adds 60..64 directly and then walks 65 through 70. The
     * walk ends only if nextFold leads back to the starting value.
     */
    fun addRangeCaseInsensitive(lo0: Int, hi0: Int) {
        var lo = lo0
        var hi = hi0
        // A range that spans the whole window from 65 to 66639 is added unchanged, with no walk.
        if (lo <= 65 && hi >= 66629 + 10) {
            addRange(lo, hi)
            return
        }
        if (hi < 65 || lo > 66629 + 10) {
            addRange(lo, hi)
            return
        }
        // Split off the parts outside the window so that only 65..66639 is walked value by value.
        if (lo < 65) {
            addRange(lo, 64)
            lo = 65
        }
        if (hi > 66629 + 10) {
            addRange(66640, hi)
            hi = 66639
        }
        var c = lo
        while (c <= hi) {
            addRange(c, c)
            var k = EmptyArrays.nextFold(c)
            while (k != c) {
                addRange(k, k)
                k = EmptyArrays.nextFold(k)
            }
            c += 1
        }
    }

    /**
     * With fold set, the source pairs are expanded into a scratch set and normalized into sorted
     * disjoint pairs before being passed on, since the complement path of addAllRanges reads its
     * input in order. Without fold, source.ranges must already be sorted when source.mode is
     * negative.
     */
    fun addSet(source: RangeSource, fold: Boolean) {
        var rangeList = source.ranges
        if (fold) {
            val folded = RangeSet(0, 0.toByte())
            var i = 0
            while (i < rangeList.size) {
                val start = rangeList[i]
                val end = rangeList[i + 1]
                folded.addRangeCaseInsensitive(start, end)
                i += 2
            }
            folded.normalize()
            rangeList = folded.toArray()
        }
        // source.mode acts as the sign, so a negative mode adds the complement of the list.
        addAllRanges(source.mode, rangeList)
    }

    /**
     * Compares the new pair only with the last two stored pairs; if it overlaps or touches one of
     * them, that pair is widened in place, otherwise the new pair is appended. Example: last pair
     * [10,20] and new (21,25) pass 21 <= 21 and 10 <= 26, so the pair becomes [10,25]. Older pairs
     * are not checked, so unordered input can leave overlaps that normalize later merges.
     */
    fun addRange(lo: Int, hi: Int) {
        if (this.count > 0) {
            var i = 2
            while (i <= 4 && this.count >= i) {
                val start = this.ranges[this.count - i]
                val end = this.ranges[this.count - i + 1]
                if (lo <= end + 1 && start <= hi + 1) {
                    if (lo < start) {
                        this.ranges[this.count - i] = lo
                    }
                    if (hi > end) {
                        this.ranges[this.count - i + 1] = hi
                    }
                    return
                }
                i += 2
            }
        }
        // Growth takes twice the current count or just enough for one more pair, whichever is
        // larger.
        val requiredSize = this.count + 2
        if (this.ranges.size < requiredSize) {
            val grown = IntArray(if (requiredSize < this.count * 2) this.count * 2 else requiredSize)
            System.arraycopy(this.ranges, 0, grown, 0, this.count)
            this.ranges = grown
        }
        // count ends two higher, with the new pair written at the old end.
        val t = this.count
        this.count += 1
        this.ranges[t] = lo
        this.count = t + 2
        this.ranges[t + 1] = hi
    }

    /**
     * Each entry is [lo, hi, step]: step 1 adds lo..hi as one range, and any other step adds lo,
     * lo+step, ... up to hi as single values, a loop that ends only for a positive step. Example:
     * [10,16,3] adds 10, 13 and 16.
     */
    fun addRangeTable(table: Array<IntArray>) {
        for (entry in table) {
            var i = entry[0]
            val hi = entry[1]
            val step = entry[2]
            if (step == 1) {
                addRange(i, hi)
            } else {
                while (i <= hi) {
                    addRange(i, i)
                    i += step
                }
            }
        }
    }

    /**
     * Sorts the pairs by start and merges overlapping or touching ones in place, leaving a
     * disjoint ascending list. Example: [5,8, 1,3, 4,4] sorts to [1,3, 4,4, 5,8], and since 4 <=
     * 3+1 and 5 <= 4+1 everything collapses into [1,8] with count 2.
     */
    fun normalize() {
        // Fewer than two pairs need no sorting or merging.
        if (this.count < 4) {
            return
        }
        sortRanges(0, this.count - 2, this.ranges)
        // j is the write index just past the last kept pair; the first sorted pair is kept as it
        // is.
        var j = 2
        var i = 2
        while (i < this.count) {
            val start = this.ranges[i]
            val end = this.ranges[i + 1]
            if (start <= this.ranges[j - 1] + 1) {
                if (end > this.ranges[j - 1]) {
                    this.ranges[j - 1] = end
                }
            } else {
                this.ranges[j] = start
                this.ranges[j + 1] = end
                j += 2
            }
            i += 2
        }
        this.count = j
    }

    /**
     * Reads count as the bit mask written by setBitValue; bit must lie in 0..31 to name a distinct
     * flag.
     */
    fun isBitSet(bit: Int): Boolean {
        val flag = 1 shl bit
        return (this.count and flag) != 0
    }

    /**
     * Top of the stack built by push, or default when count is 0.
     */
    fun peekOrDefault(default: Int): Int {
        return if (this.count >= 1) this.ranges[this.count - 1] else default
    }

    /**
     * The caller must ensure count is above 0; the popped slot is not cleared.
     */
    fun pop(): Int {
        this.count -= 1
        return this.ranges[this.count]
    }

    /**
     * Doubles the capacity when full, so the array needs at least one slot to grow from.
     */
    fun push(value: Int) {
        if (this.count >= this.ranges.size) {
            this.ranges = this.ranges.copyOf(this.ranges.size * 2)
        }
        val index = this.count
        this.count += 1
        this.ranges[index] = value
    }

    /**
     * Stores three values with the third added to the first two as an offset: (5, 9, 100) stores
     * 105, 109, 100. Grows by doubling once count+3 reaches or passes the capacity.
     */
    fun pushTriple(i: Int, i1: Int, i2: Int) {
        var required = this.count + 3
        if (required >= this.ranges.size) {
            this.ranges = this.ranges.copyOf(this.ranges.size * 2)
        }
        this.ranges[this.count] = i + i2
        this.ranges[this.count + 1] = i1 + i2
        this.ranges[this.count + 2] = i2
        this.count = required
    }

    /**
     * Appends four values unchanged and grows the same way as pushTriple.
     */
    fun pushQuad(first: Int, second: Int, third: Int, fourth: Int) {
        var required = this.count + 4
        if (required >= this.ranges.size) {
            this.ranges = this.ranges.copyOf(this.ranges.size * 2)
        }
        this.ranges[this.count] = first
        this.ranges[this.count + 1] = second
        this.ranges[this.count + 2] = third
        this.ranges[this.count + 3] = fourth
        this.count = required
    }

    /**
     * Quicksorts the triples whose first slots lie at indices i through i1, stepping by three,
     * ordering by first value and then by second, with the triple at i1 as pivot. ls marks the
     * last triple of the smaller-or-equal part, starting one triple before i. The pivot then moves
     * just after it, and the two sides are sorted recursively.
     */
    fun sortTriples(i: Int, i1: Int) {
        if (i >= i1) {
            return
        }
        var ls = i - 3
        var j = i
        while (j < i1) {
            if (this.ranges[j] < this.ranges[i1]) {
                ls += 3
                swapTriples(ls, j)
            } else if (this.ranges[j] == this.ranges[i1] && this.ranges[j + 1] <= this.ranges[i1 + 1]) {
                ls += 3
                swapTriples(ls, j)
            }
            j += 3
        }
        swapTriples(ls + 3, i1)
        sortTriples(i, ls)
        sortTriples(ls + 6, i1)
    }

    /**
     * An index at or past the capacity is ignored; otherwise bit i of count is set as a presence
     * flag and the value is stored at slot i.
     */
    fun setBitValue(i: Int, i1: Int) {
        if (i >= this.ranges.size) {
            return
        }
        this.count = this.count or (1 shl i)
        this.ranges[i] = i1
    }

    /**
     * Swaps the three consecutive slots starting at i with the three starting at i1.
     */
    fun swapTriples(i: Int, i1: Int) {
        var z = this.ranges[i]
        this.ranges[i] = this.ranges[i1]
        this.ranges[i1] = z
        z = this.ranges[i + 1]
        this.ranges[i + 1] = this.ranges[i1 + 1]
        this.ranges[i1 + 1] = z
        z = this.ranges[i + 2]
        this.ranges[i + 2] = this.ranges[i1 + 2]
        this.ranges[i1 + 2] = z
    }

    /**
     * Returns the backing array itself when it is exactly full, so the caller then shares it with
     * this set; otherwise returns a trimmed copy.
     */
    fun toArray(): IntArray {
        if (this.count == this.ranges.size) {
            return this.ranges
        }
        val arr = IntArray(this.count)
        System.arraycopy(this.ranges, 0, arr, 0, this.count)
        return arr
    }

    /**
     * Mode 0 prints pairs in hex: (10,10) as 0xa and (16,31) as 0x10-0x1f; other modes fall back
     * to the default Object text.
     */
    override fun toString(): String {
        when (mode) {
            0 -> {
                val m = this.ranges
                val n = this.count
                val sb = StringBuilder("[")
                var i = 0
                while (i < n) {
                    if (i > 0) sb.append(' ')
                    val l = m[i]
                    val h = m[i + 1]
                    if (l == h) {
                        sb.append("0x").append(Integer.toHexString(l))
                    } else {
                        sb.append("0x").append(Integer.toHexString(l))
                            .append("-0x").append(Integer.toHexString(h))
                    }
                    i += 2
                }
                return sb.append(']').toString()
            }
        }
        return super.toString()
    }

    companion object {
        /**
         * Quicksorts the pairs whose starts lie at even indices lo through hi, ascending by start
         * and, for equal starts, by descending end. The pivot pair's values are copied first, so
         * swaps cannot change them.
         */
        fun sortRanges(lo: Int, hi: Int, ranges: IntArray) {
            // The midpoint is rounded down to an even index so it lands on a pair start: lo 0 and
            // hi 6 give 3, which is masked to 2.
            val mid = (lo + hi) / 2 and 1.inv()
            val miv2 = ranges[mid + 1]
            val miv1 = ranges[mid]
            var i = lo
            var j = hi
            while (i <= j) {
                var cmp: Int
                while (i < hi) {
                    cmp = ranges[i] - miv1
                    // Equal starts compare the ends in reverse, so a larger end sorts first.
                    if (cmp == 0) cmp = miv2 - ranges[i + 1]
                    if (cmp >= 0) break
                    i += 2
                }
                while (j > lo) {
                    cmp = ranges[j] - miv1
                    if (cmp == 0) cmp = miv2 - ranges[j + 1]
                    if (cmp <= 0) break
                    j -= 2
                }
                if (i <= j) {
                    if (i != j) {
                        var z = ranges[i]
                        ranges[i] = ranges[j]
                        ranges[j] = z
                        z = ranges[i + 1]
                        ranges[i + 1] = ranges[j + 1]
                        ranges[j + 1] = z
                    }
                    i += 2
                    j -= 2
                }
            }
            if (lo < j) sortRanges(lo, j, ranges)
            if (i < hi) sortRanges(i, hi, ranges)
        }
    }
}
