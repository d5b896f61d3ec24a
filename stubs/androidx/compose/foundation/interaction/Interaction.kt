// Stand-in for Jetpack Compose foundation's interaction types (androidx.compose.foundation, an AAR
// no registry here serves): what a user does to a component. Each end event names the start event
// it ends.
package androidx.compose.foundation.interaction

interface Interaction

interface FocusInteraction : Interaction {
    class Focus : FocusInteraction
    class Unfocus(val focus: Focus) : FocusInteraction
}

interface HoverInteraction : Interaction {
    class Enter : HoverInteraction
    class Exit(val enter: Enter) : HoverInteraction
}

interface PressInteraction : Interaction {
    /**
     * Takes no press position here, unlike Compose's Press, which is built with one.
     */
    class Press : PressInteraction
    class Release(val press: Press) : PressInteraction
    class Cancel(val press: Press) : PressInteraction
}

interface DragInteraction : Interaction {
    class Start : DragInteraction
    class Stop(val start: Start) : DragInteraction
    class Cancel(val start: Start) : DragInteraction
}
