package engine

/** The settings of one decode job the generators read. */
class DecodeHelper(@JvmField val diskCacheStrategy: DiskCacheStrategy)
