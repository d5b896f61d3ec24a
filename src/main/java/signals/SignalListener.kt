package signals

/** Marks an object that listens for a player's signals; it is handed them as the object it is. */
interface SignalListener
