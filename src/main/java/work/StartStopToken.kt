package work

/** Identifies one start of a piece of work, so that exactly that run can be stopped. */
class StartStopToken(@JvmField val workSpecId: String)
