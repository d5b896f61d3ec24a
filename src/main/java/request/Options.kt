package request

import sizing.Size

/** What a keyer or decoder is told of a request: the size wanted. */
class Options(@JvmField val size: Size)
