package nodes

/** A modifier node that depends on its layout. */
interface LayoutAwareNode
