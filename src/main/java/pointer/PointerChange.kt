package pointer

/** A pointer's move: where it is now and where it was, as packed offsets (x high, y low). */
class PointerChange(@JvmField val position: Long, @JvmField val previousPosition: Long)
