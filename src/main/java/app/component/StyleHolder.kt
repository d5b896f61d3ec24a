package app.component

import app.model.Style

/** The style a banner's toggle is drawn in (switch or check box). */
class StyleHolder(@JvmField val style: Style)
