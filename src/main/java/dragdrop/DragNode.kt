package dragdrop

import nodes.DragEvent

/** A node that takes drops of items with [key]; [owner] is the view that hosts it. */
class DragNode(val key: Any?, val owner: DragOwner) : DragEvent {
    /** A host of drag-and-drop nodes, with the manager that knows which are registered. */
    class DragOwner(val dragAndDropManager: Any)
}
