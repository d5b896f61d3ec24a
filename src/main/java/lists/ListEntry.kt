package lists

/** An entry of a list that keeps the order it was given in. */
class ListEntry(@JvmField val value: Any?)
