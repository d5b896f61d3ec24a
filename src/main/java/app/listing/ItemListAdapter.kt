package app.listing

import app.listing.model.ListItem

/** A list of items; a tapped item's row tells [onItemClick] which item it shows. */
class ItemListAdapter(val onItemClick: (ListItem) -> Unit)
