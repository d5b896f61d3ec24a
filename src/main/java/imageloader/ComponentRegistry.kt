package imageloader

import keys.Keyer

/** The keyers of an image loader, each with the class of data it keys. */
class ComponentRegistry(@JvmField val keyers: List<Pair<Keyer<*>, Class<*>>>)
