// Stand-in for Airship's cache database (an AAR's Room database): its entries by key, and an entry
// (a is its key).
package com.urbanairship.cache

import java.util.concurrent.ConcurrentHashMap

class CacheEntity(@JvmField val a: String, val value: String?)

class CacheDatabase_Impl {
    val entries = ConcurrentHashMap<String, CacheEntity>()
}
