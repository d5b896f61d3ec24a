package memory

import android.graphics.Bitmap

/** A bitmap in the memory cache and what was recorded with it (sampled, disk cache key). */
class CachedValue(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any?>)
