/*
 * Two flags let layout compare how alignment lines were used in this pass with how they were used
 * in the last one.
 */
package app.ui.node

/** Whether a node's alignment lines were read by its parent in this layout and the one before. */
class AlignmentLines {
    var usedDuringParentLayout = false
    var previousUsedDuringParentLayout = false
}
