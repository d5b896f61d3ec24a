package requests

/** The outputs and settings a capture session is configured with. */
interface SessionConfig
