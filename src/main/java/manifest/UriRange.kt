package manifest

/** A byte range of a resource: [length] bytes from [start] of [reference] (null: the manifest's own base). */
data class UriRange(val reference: String?, val start: Long, val length: Long)
