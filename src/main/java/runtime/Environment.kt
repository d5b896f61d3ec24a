package runtime

/** The runtime a tracker is kept for. */
interface Environment
