package app.model

/**
 * A banner of a layout: the id its view takes and its definition (for a banner, an
 * app.definition.BannerDefinition) that says how the view looks.
 */
class BannerModel(@JvmField val id: Int, @JvmField val config: Any?)
