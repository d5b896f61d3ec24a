/*
 * Mutable holder of Format's values. Strings start null, width, height and accessibilityChannel
 * start at -1, selectionFlags at 0, and initializationData empty.
 */
package media

/** Builds a [Format]. */
class FormatBuilder {
    var sampleMimeType: String? = null
    var width = -1
    var height = -1
    var colorInfo: ColorInfo? = null
    var id: String? = null
    var containerMimeType: String? = null
    var selectionFlags = 0
    var language: String? = null
    var accessibilityChannel = -1
    var initializationData: List<ByteArray> = emptyList()
}
