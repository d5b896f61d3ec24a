package node

/** Finds the owners of layout nodes. */
object NodeOwners {
    /** The owner of [node]; a detached node has none, which is an error here. */
    @JvmStatic
    fun requireOwner(node: LayoutNode): NodeOwner =
        node.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}
