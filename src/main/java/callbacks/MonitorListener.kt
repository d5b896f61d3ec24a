package callbacks

/** Listens for an activity monitor on behalf of [owner]; [kind] tells the owner's events apart. */
class MonitorListener(@JvmField val owner: Any?, @JvmField val kind: Int)
