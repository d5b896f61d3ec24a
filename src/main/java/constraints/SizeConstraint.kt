package constraints

/** The smallest and biggest width and height allowed; null bounds are not limited. */
class SizeConstraint(
    @JvmField val minWidth: Number?,
    @JvmField val maxWidth: Number?,
    @JvmField val minHeight: Number?,
    @JvmField val maxHeight: Number?,
)
