package triggers

/** Keeps the tracker trigger outcomes are reported to. */
class TriggerTracker(val tracker: Any)
