package defaults

/** Stands where a caller gave no handler of its own; [kind] names the slot it fills. */
class DefaultHandler(@JvmField val kind: Int)
