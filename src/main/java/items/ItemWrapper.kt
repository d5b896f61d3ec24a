package items

/** A piece of text in a list of styled pieces, with its own [style]. */
data class ItemWrapper(val text: String, val style: Style) {
    /** The piece's style; a null [fontSize] takes the text's own. */
    data class Style(val fontSize: Double? = null)
}
