package quality

/**
 * Chooses among a video's renditions; [bridge] is the laid-out text it reads its values from
 * (MaxVideoHeightSetter kind 0 reads one there).
 */
class QualitySelector(@JvmField val bridge: Any?)
