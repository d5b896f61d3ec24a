/*
 * The three outcomes run from going on, to skipping only the visited node's subtree, to stopping
 * the whole traversal.
 */
package nodes

/** What a tree traversal does after visiting a node. */
enum class TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal,
}
