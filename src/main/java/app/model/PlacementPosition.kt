package app.model

/** A modal's position: [type] on the screen, [gravity] the gravity it is laid out with. */
class PlacementPosition(@JvmField val gravity: Int, @JvmField val type: PositionType)
