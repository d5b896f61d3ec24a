/*
 * Pushing happens in the constructor, so the item is on the stack as soon as the observer exists.
 * Any kind other than 1 throws before anything is pushed, and dispose removes the item again.
 */
package observers

import stacks.ObservableStack

/**
 * Keeps [item] on [stack] while an effect lives in the composition: [kind] 1 pushes it when made
 * and takes it off on [dispose]. [scope] is the selection scope the item belongs to.
 */
class StackObserver(val stack: ObservableStack, val item: Any?, val scope: Any?, val kind: Int) {
    init {
        when (kind) {
            1 -> stack.push(item)
            else -> throw IllegalArgumentException("Unknown stack observer $kind")
        }
    }

    fun dispose() {
        stack.remove(item)
    }
}
