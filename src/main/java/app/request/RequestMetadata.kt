package app.request

/** What a submitted capture request asked the camera for. */
interface RequestMetadata
