package items

/** A run of text in a layout, in [style] (a name the theme knows, or null for the default). */
class TextItem(val text: String, val style: String? = null)

/** A list of layout items, laid out one after the other. */
class ListItem(val items: List<Any>)

/** A block of one colour, as ARGB. */
class ColorItem(val color: Int)

/** An image loaded from [url], described by [contentDescription] for accessibility. */
class ImageItem(val url: String, val contentDescription: String? = null)

/** A layout item of a named [type] carrying a [value]. */
class TypedItem(val type: String, val value: Any?)

/** A list of traits (name and value) shown as rows. */
class TraitListItem(val traits: List<Pair<String, String>>)

/** An item with a payload handed on to the host when it is shown. */
class PayloadItem(val payload: Map<String, Any?>)
