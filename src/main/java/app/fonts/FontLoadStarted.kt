package app.fonts

/**
 * A load of [fonts] begun in the background: [value] is the typeface in use meanwhile (the
 * fallback), replaced by the first font that loads; [onLoaded] is told of it.
 */
class FontLoadStarted(
    @JvmField val fonts: List<*>,
    @Volatile var value: Any?,
    @JvmField val request: FontRequest,
    @JvmField val cache: AppSupportState.FontFileCache,
    @JvmField val onLoaded: Function1<*, *>,
    @JvmField val loader: AppSupportState.FontLoader,
)
