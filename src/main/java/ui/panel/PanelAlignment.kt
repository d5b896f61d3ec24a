package ui.panel

/** The edge a panel is pinned to (CENTER: none), which its slide comes from and goes to. */
enum class PanelAlignment { LEADING, TRAILING, TOP, BOTTOM, CENTER }
