package app.model

/** The view settings of a banner's media: value is the aspect ratio (width over height) its view keeps, null for none. */
class ViewState(@JvmField val value: Double?)
