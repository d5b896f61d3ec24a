// Stand-in for locking.Mutex, the shrunk name of kotlinx.coroutines' mutex implementation
// (MutexImpl): a suspending lock, here kotlinx's own Mutex under this name, so callers' lock,
// unlock and withLock go to kotlinx.
package locking

open class Mutex @JvmOverloads constructor(locked: Boolean = false) :
    kotlinx.coroutines.sync.Mutex by kotlinx.coroutines.sync.Mutex(locked)
