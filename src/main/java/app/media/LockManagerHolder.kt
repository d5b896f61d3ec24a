package app.media

/** Holds the manager of a lock (a wake lock or a Wi-Fi lock) a player keeps while it plays. */
class LockManagerHolder(val stateHolder: Any)
