package processing

/** One output of a surface processor: the targets (bit set, see TargetNames) it feeds. */
class OutConfig(@JvmField val targets: Int)
