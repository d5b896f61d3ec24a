package app.dispatch5

/** The settings a still capture is taken with. */
interface CaptureSettings
