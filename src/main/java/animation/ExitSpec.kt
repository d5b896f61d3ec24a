package animation

/** How content leaves, as its [data]. */
class ExitSpec(val data: ExitData) {
    /**
     * What an exit does: whether it fades, and whether a pop keeps the content's exit state
     * ([ignorePopExitState] true leaves exited content composed when it is popped).
     */
    data class ExitData(val fadeOut: Boolean, val ignorePopExitState: Boolean)
}
