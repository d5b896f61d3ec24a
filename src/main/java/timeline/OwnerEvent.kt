package timeline

/** Starts the events of one owner ([ownerId]). */
class OwnerEvent(val ownerId: String) : TimelineEvent()
