package glcommon

/** The shortest and longest duration a clip may have. */
class DurationConstraint(@JvmField val minDuration: Number, @JvmField val maxDuration: Number)
