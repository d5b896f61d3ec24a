/*
 * Three mutable counters that PathDeleter raises as it removes files, directories and bytes.
 */
package files

/** How many files and directories a deletion removed, and their bytes. */
class DeleteCounters {
    /** A count that only goes up. */
    class Counter {
        @JvmField var value: Long = 0
    }

    @JvmField val fileCounter = Counter()
    @JvmField val directoryCounter = Counter()
    @JvmField val byteCounter = Counter()
}
