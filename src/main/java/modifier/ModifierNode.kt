package modifier

/** A node of a modifier chain; [needsDraw] is set when its drawing must be redone. */
abstract class ModifierNode {
    var needsDraw = false

    /** Called when the node is reused for other content. */
    open fun onReset() {
    }
}
