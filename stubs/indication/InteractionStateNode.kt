// Stand-in for a Compose foundation indication node (an AAR, under a short package name): keeps as
// bits which of hover (2), focus (1) and press (4) are now shown.
package indication

class InteractionStateNode {
    val interactionState = InteractionState()

    class InteractionState {
        var bits: Int = 0
            private set

        fun update(bits: Int) {
            this.bits = bits
        }
    }
}
