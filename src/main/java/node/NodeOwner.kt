/*
 * It has a single method, so a lambda can act as the owner that receives each node's new
 * transform.
 */
package node

/** What a layout tree is attached to; told when a node's transform changes. */
fun interface NodeOwner {
    fun onMatrixChanged(node: LayoutNode, values: FloatArray)
}
