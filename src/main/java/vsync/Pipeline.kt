package vsync

/** A frame pipeline run by [driver]. */
class Pipeline(@JvmField val driver: Driver)
