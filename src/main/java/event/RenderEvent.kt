/*
 * time is read once, at construction, from uptime, which does not count deep sleep.
 */
package event

import android.os.SystemClock

/** Reported when a thumbnail first renders; [time] is the uptime it was made at. */
class RenderEvent {
    val time: Long = SystemClock.uptimeMillis()
}
