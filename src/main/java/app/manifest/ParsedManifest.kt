package app.manifest

/** A parsed manifest: where it came from, its root element's attributes, its base URLs and its periods' attributes. */
class ParsedManifest(
    val sourceUri: String,
    val attributes: Map<String, String>,
    val baseUrls: List<String>,
    val periods: List<Map<String, String>>,
)
