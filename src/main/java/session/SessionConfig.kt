package session

/** The outputs a camera session is set up with. */
interface SessionConfig
