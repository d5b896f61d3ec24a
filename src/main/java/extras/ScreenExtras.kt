package extras

/** What the pager screen opens on: the pager's id. */
data class ScreenExtras(val pagerId: String)
