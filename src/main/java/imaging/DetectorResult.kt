package imaging

import bitmap.PointBase
import bits.BitGrid

/** What a detector found: the code's modules sampled into a grid, and the points it located. */
class DetectorResult(@JvmField val bits: BitGrid, @JvmField val points: Array<PointBase>)
