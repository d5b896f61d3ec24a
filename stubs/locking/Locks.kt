// Stand-in for locking.Locks, the shrunk name of the file-level constants of kotlinx.coroutines'
// sync package: init() makes sure they are loaded before more locks are made.
package locking

object Locks {
    @JvmStatic
    fun init() {
        Class.forName("kotlinx.coroutines.sync.MutexKt")
    }
}
