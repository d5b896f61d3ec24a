package media

/** Builds a [Format]. */
class FormatBuilder {
    var sampleMimeType: String? = null
    var width = -1
    var height = -1
    var colorInfo: ColorInfo? = null
}
