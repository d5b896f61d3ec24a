package pipe

/** A camera pipe, built from its [config]. */
class Pipe(@JvmField val config: PipeConfig)
