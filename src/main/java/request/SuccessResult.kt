package request

import android.graphics.drawable.Drawable
import memory.MemoryKey

/**
 * A loaded image: the drawable, the request it answers, where it came from ([dataSource]: 1 the
 * memory cache), its memory cache key, its disk cache key, whether it was sampled down, and whether
 * the placeholder was itself cached.
 */
class SuccessResult(
    @JvmField val drawable: Drawable,
    @JvmField val request: ImageRequest,
    @JvmField val dataSource: Int,
    @JvmField val memoryCacheKey: MemoryKey?,
    @JvmField val diskCacheKey: String?,
    @JvmField val isSampled: Boolean,
    @JvmField val isPlaceholderCached: Boolean,
)
