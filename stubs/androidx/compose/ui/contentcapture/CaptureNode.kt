// Stand-in for Compose's semantics tree as content capture reads it (androidx.compose.ui.semantics,
// an AAR): each node has an id and its children; the owner (the compose view, p_2) lays out the
// tree and gives its root through semanticsOwner.a().
package androidx.compose.ui.contentcapture

class CaptureNode(val id: Int, val children: List<CaptureNode> = emptyList())

class CaptureSemanticsOwner(var root: CaptureNode) {
    fun a(): CaptureNode = root
}

open class CaptureOwner(val semanticsOwner: CaptureSemanticsOwner) {
    /** How many layout passes were asked for; a host lays out its views here. */
    var layoutPasses = 0
        private set

    /**
     * Only counts the pass here, while a Compose view measures and lays out its tree.
     */
    open fun measureAndLayout(sendPointerUpdate: Boolean) {
        layoutPasses++
    }
}
