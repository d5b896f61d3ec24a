package pipeline

/** Told of the events of a pipeline node it is set on. */
interface NodeListener
