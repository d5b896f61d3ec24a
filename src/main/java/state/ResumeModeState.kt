/*
 * The flag starts as false; lock is a bare object, and in this class it serves only as a monitor.
 */
package state

/** Whether a camera graph resumes on its own after an interruption, read and set under lock. */
class ResumeModeState {
    @JvmField val lock = Any()
    @JvmField var activeResumeMode = false
}
