package requests

/** Told when a capture session is configured, becomes active or closes. */
interface StateCallback
