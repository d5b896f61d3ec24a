package pipeline

/** A request waiting on a pipeline stage until its [TaskQueue] handles it. */
interface Command
