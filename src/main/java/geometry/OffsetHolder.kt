package geometry

/** An offset packed into one long: x's float bits in the high 32 bits, y's in the low. */
class OffsetHolder(@JvmField val packed: Long)
