package experience

/** The experiences that qualified for one event, handled together. */
class ExperienceBatch(val event: Event, val experiences: List<Experience>) {
    /** The event that brought the experiences, by name ("screen_view" for a new screen). */
    class Event(val name: String)
}
