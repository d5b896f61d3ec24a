/*
 * One private lock guards the flag. block waits in a loop, so after a spurious wakeup it waits
 * again, and notifyReady wakes every waiting thread.
 */
package common

/**
 * A gate one thread waits at ([block]) until another opens it ([notifyReady]); once open it stays
 * open, so a late [block] returns at once.
 */
class ConditionLatch {
    private val lock = Object()
    private var isOpen = false

    fun notifyReady() {
        synchronized(lock) {
            isOpen = true
            lock.notifyAll()
        }
    }

    fun block() {
        synchronized(lock) {
            while (!isOpen) {
                lock.wait()
            }
        }
    }

    fun isOpen(): Boolean = synchronized(lock) { isOpen }
}
