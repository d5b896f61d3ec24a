package dimensions

/** Margins in dp on each side of a view. */
class Margins(@JvmField val start: Int, @JvmField val top: Int, @JvmField val end: Int, @JvmField val bottom: Int)
