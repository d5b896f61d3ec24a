package layout

/** A layer a layout node is drawn in. */
open class NodeLayer
