package app.listing.model

/** An item of a tappable list: its id and the text shown. */
class ListItem(val id: String?, val title: String?)
