package app.data

/** Where a web banner's content comes from: the page at [url]. */
data class DataSource(val url: String)
