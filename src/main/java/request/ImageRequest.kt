package request

import android.content.Context
import memory.MemoryKey
import sizing.Size

/**
 * A request to load [data] as an image of [size]: how the memory cache is used, the key to cache
 * it under (made from the data when null), the transformations to apply and the precision wanted.
 */
class ImageRequest(
    @JvmField val context: Context,
    @JvmField val data: Any,
    @JvmField val size: Size = Size.ORIGINAL,
    @JvmField val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    @JvmField val memoryCacheKey: MemoryKey? = null,
    @JvmField val transformations: List<Any?> = emptyList(),
    @JvmField val parameters: Parameters = Parameters(),
    @JvmField val precision: Precision = Precision.AUTOMATIC,
    @JvmField val allowHardware: Boolean = true,
)
