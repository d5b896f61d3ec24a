/*
 * The counter rises before the work runs, so an attempt that throws still counts. The retry
 * runnable is built once, on first access.
 */
package retry

import media.video.capture.DelegatingRunnable

/**
 * Work tried by [attempt]. When it asks to retry, [retryRunnable] tries it again (and posts
 * itself again while the work keeps asking).
 */
class RetryTask(private val work: () -> Unit) {
    var attempts = 0
        private set

    val retryRunnable: Runnable by lazy { DelegatingRunnable(this, 21) }

    @Throws(RetryException::class)
    fun attempt() {
        attempts++
        work()
    }
}
