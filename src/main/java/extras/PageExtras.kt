package extras

/** What the page screen opens on: the page's id. */
data class PageExtras(val pageId: String)
