package app.definition

import app.model.ViewState

/** How a banner is shown: the view settings of its media (null when it sets none). */
class BannerDefinition(@JvmField val state: ViewState?)
