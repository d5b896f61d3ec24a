/*
 * isCancelled is volatile, so a cancel from another thread is seen; a run already past the check
 * still completes.
 */
package sync

/** Runs [block] unless it has been cancelled by then. */
class ManagedRunnable(private val block: Runnable) : Runnable {
    @Volatile
    @JvmField
    var isCancelled = false

    override fun run() {
        if (!isCancelled) block.run()
    }
}
