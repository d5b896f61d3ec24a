package semantics

/** Reads semantics nodes. */
object SemanticsHelper {
    /** Whether the node is hidden from accessibility services. */
    @JvmStatic
    fun isHidden(node: SemanticsNodeWrapper): Boolean = node.config.props.contains(SemanticsKeys.hidden)
}
