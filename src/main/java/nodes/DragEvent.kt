package nodes

/** What a drag-and-drop traversal visits: a node that may take a drop. */
interface DragEvent
