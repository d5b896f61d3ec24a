/*
 * Runs one of two SQL statements on cacheItems, chosen by kind; any other kind does nothing and
 * still returns Unit.
 */
package app.loading

import androidx.room.RoomDatabase
import com.urbanairship.cache.CacheDatabase_Impl
import com.urbanairship.cache.CacheEntity

/** One step on the cache's table; [kind] 19 deletes the entry of a key, 18 stores an entity. */
class CacheTransaction(private val kind: Int, private val owner: Any?, private val argument: Any?) {
    fun run(database: RoomDatabase): Any? {
        // Throws ClassCastException unless the database is the generated cache implementation; the
        // argument casts below fail the same way when the type is wrong.
        val cache = database as CacheDatabase_Impl
        when (kind) {
            19 -> cache.execute("DELETE FROM cacheItems WHERE `key` = ?", arrayOf(argument as String))
            18 -> {
                val entity = argument as CacheEntity
                cache.execute(
                    "INSERT OR REPLACE INTO cacheItems (`key`, appVersion, data, expireOn) VALUES (?, ?, ?, ?)",
                    arrayOf(entity.a, entity.appVersion, entity.data, entity.expireOn),
                )
            }
        }
        return Unit
    }
}
