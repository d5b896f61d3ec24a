/*
 * An immutable track format whose values are all read from a FormatBuilder at construction.
 * buildUpon goes the other way and fills a fresh builder. A changed copy is made by editing that
 * builder and passing it back to the constructor.
 */
package media

/** The format of a track: MIME type, size and colours. */
class Format(builder: FormatBuilder) {
    val sampleMimeType = builder.sampleMimeType
    val width = builder.width
    val height = builder.height
    val colorInfo = builder.colorInfo

    /** A builder holding this format's values, to make a changed copy. */
    fun buildUpon() = FormatBuilder().also {
        it.sampleMimeType = sampleMimeType
        it.width = width
        it.height = height
        it.colorInfo = colorInfo
        it.id = id
        it.containerMimeType = containerMimeType
        it.selectionFlags = selectionFlags
        it.language = language
        it.accessibilityChannel = accessibilityChannel
        it.initializationData = initializationData
    }

    /**
     * These are declared after buildUpon but are set during construction, so buildUpon sees them
     * filled.
     */
    val id = builder.id
    val containerMimeType = builder.containerMimeType
    val selectionFlags = builder.selectionFlags
    val language = builder.language
    val accessibilityChannel = builder.accessibilityChannel
    val initializationData = builder.initializationData
}
