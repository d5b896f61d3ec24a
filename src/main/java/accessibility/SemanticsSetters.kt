/*
 * Writes values onto a Compose semantics node under string keys, one set call per setter.
 * setDescription goes through assign, so both write the content-description property.
 */
package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Sets the semantics properties of a node. */
object SemanticsSetters {
    /** The node's progress, under the key "ProgressBarRangeInfo". */
    @JvmStatic
    fun setProgress(receiver: SemanticsPropertyReceiver, info: ProgressInfo) {
        receiver.set("ProgressBarRangeInfo", info)
    }

    /** The node's content description, under the key "ContentDescription". */
    @JvmStatic
    fun assign(receiver: SemanticsPropertyReceiver, value: Any?) {
        // The value is untyped, so whatever is passed is stored as the description, null included.
        receiver.set("ContentDescription", value)
    }

    /** The node's place in the traversal order, under the key "TraversalIndex". */
    @JvmStatic
    fun setIndex(receiver: SemanticsPropertyReceiver, index: Float) {
        receiver.set("TraversalIndex", index)
    }

    /** The node's content description [description], under the key "ContentDescription". */
    @JvmStatic
    fun setDescription(description: String, receiver: SemanticsPropertyReceiver) {
        // Uses the same key as assign, so the two write one property.
        assign(receiver, description)
    }
}
