package timeline

/** Marks the end of a run of timeline events. */
class EndEvent : TimelineEvent()
