package window

/** Blocks that popups and dialogs share. */
object WindowLambdas {
    /** The semantics of a popup's content: it is marked as a popup. */
    @JvmField
    val semanticsBlock: (Any?) -> Unit = { properties ->
        @Suppress("UNCHECKED_CAST")
        (properties as MutableMap<String, Any?>)["IsPopup"] = Unit
    }
}
