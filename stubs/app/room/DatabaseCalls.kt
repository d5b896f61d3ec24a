// Stand-in for Room's transaction helper (an AAR, under a project-side name): runs the work on the
// database with no other transaction of that database in between.
package app.room

import com.urbanairship.cache.CacheDatabase_Impl

object DatabaseCalls {
    @JvmStatic
    fun runTransaction(database: CacheDatabase_Impl, work: (CacheDatabase_Impl) -> Unit) {
        synchronized(database) { work(database) }
    }
}
