package media

import android.os.SystemClock

/** The time source media components read, so tests can hand in their own. */
interface Clock {
    fun elapsedRealtime(): Long

    companion object {
        @JvmField
        val DEFAULT: Clock = object : Clock {
            override fun elapsedRealtime() = SystemClock.elapsedRealtime()
        }
    }
}
