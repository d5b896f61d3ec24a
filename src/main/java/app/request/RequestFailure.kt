package app.request

/** Why the camera failed to produce a requested frame. */
interface RequestFailure
