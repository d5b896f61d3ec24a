package recording

/** Records the events that a wrapper holds it for. */
interface EventRecorder
