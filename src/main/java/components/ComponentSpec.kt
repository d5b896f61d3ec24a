package components

/** What component is wanted: its name and the media type it handles. */
class ComponentSpec(@JvmField val name: String, @JvmField val mimeType: String)
