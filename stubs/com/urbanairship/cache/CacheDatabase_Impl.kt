// Stand-in for Airship's cache database (an AAR's Room database): its entries by key, and an entry
// (a is its key; it holds the app and SDK versions it was cached under, its expiry time and data).
package com.urbanairship.cache

import java.util.concurrent.ConcurrentHashMap

class CacheEntity(@JvmField val a: String, val appVersion: String, val sdkVersion: String, val expireOn: Long, val data: Any?)

class CacheDatabase_Impl {
    val entries = ConcurrentHashMap<String, CacheEntity>()
}
