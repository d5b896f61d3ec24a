// Stand-in for Compose foundation's focus and press state nodes (an AAR, under a short package
// name): whether a node is focused (with the number of focus changes told to it) or pressed.
package statenodes

class FocusStateNode {
    var isFocused: Boolean = false
    var focusChanges: Int = 0
        private set

    fun onFocusChanged() {
        focusChanges++
    }
}

class PressStateNode {
    var isPressed: Boolean = false
}
