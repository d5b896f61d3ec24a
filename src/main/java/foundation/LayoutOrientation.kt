package foundation

/** The axis a list lays its items out along. */
enum class LayoutOrientation { Vertical, Horizontal }
