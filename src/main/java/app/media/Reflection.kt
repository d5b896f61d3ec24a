/*
 * A single-method interface; cv carries the cues as a TaskWrapper.
 */
package app.media

import app.imaging.TaskWrapper

/** Told of each new set of cues (subtitle or caption parts) to show. */
interface Reflection {
    fun onCues(cv: TaskWrapper)
}
