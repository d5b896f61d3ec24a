package timeline

/** One event of a contact's timeline. */
abstract class TimelineEvent
