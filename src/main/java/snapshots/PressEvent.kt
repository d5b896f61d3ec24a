package snapshots

/** The start of an effect's life: when it entered the composition (ms). */
class PressEvent(val at: Long)
