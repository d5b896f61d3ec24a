/*
 * Reuses record objects instead of allocating one per frame; obtain takes the most recently
 * returned record, or makes a new one when none wait. recycle zeroes every field before pooling,
 * which is why obtained records start cleared; a caller must not touch a record after recycling
 * it, since obtain may already have handed it out again.
 */
package us.zoom.apm.fps

/**
 * One measured frame: the page it was drawn for and its frame metrics (nanoseconds). Records are
 * pooled: obtain() hands out a cleared one, recycle() gives it back once every listener is done.
 */
class FrameRecord private constructor() {
    var pageName: String = ""
    var intendedVsyncTimestamp: Long = 0
    var vsyncTimestamp: Long = 0
    var totalDuration: Long = 0
    var inputDuration: Long = 0
    var animationDuration: Long = 0
    var layoutMeasureDuration: Long = 0
    var drawDuration: Long = 0

    fun recycle() {
        pageName = ""
        intendedVsyncTimestamp = 0
        vsyncTimestamp = 0
        totalDuration = 0
        inputDuration = 0
        animationDuration = 0
        layoutMeasureDuration = 0
        drawDuration = 0
        // obtain and recycle both lock the pool, so records may be returned from another thread;
        // once 16 are waiting, further ones are left to the garbage collector.
        synchronized(pool) {
            if (pool.size < MAX_POOL_SIZE) pool.add(this)
        }
    }

    companion object {
        private const val MAX_POOL_SIZE = 16
        private val pool = ArrayList<FrameRecord>()

        @JvmStatic
        fun obtain(): FrameRecord = synchronized(pool) {
            if (pool.isEmpty()) FrameRecord() else pool.removeAt(pool.size - 1)
        }
    }
}
