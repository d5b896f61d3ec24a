// Stand-in for Airship cache transactions (an AAR's lambdas, under a project-side name): kind 19
// deletes the entry under a key, kind 18 saves an entry.
package app.loading

import com.urbanairship.cache.CacheDatabase_Impl
import com.urbanairship.cache.CacheEntity

class CacheTransaction(private val kind: Int, private val owner: Any, private val argument: Any) : (CacheDatabase_Impl) -> Unit {
    override fun invoke(database: CacheDatabase_Impl) {
        if (kind == 19) {
            database.entries.remove(argument as String)
        } else {
            val entity = argument as CacheEntity
            database.entries[entity.a] = entity
        }
    }
}
