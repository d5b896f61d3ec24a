package accessibility

import ranges.FloatRange

/** A progress reported to accessibility: [current] within [range], in [steps] steps (0 for continuous). */
class ProgressInfo(@JvmField val current: Float, @JvmField val range: FloatRange, @JvmField val steps: Int)
