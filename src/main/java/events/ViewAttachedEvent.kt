package events

/** Reported when a view was attached to its window. */
class ViewAttachedEvent {
    /**
     * Every instance prints the same fixed text.
     */
    override fun toString() = "ViewAttachedEvent"
}
