package work

/**
 * A resource that is shut down when its work is over; CoreUtils.shutdownQuietly closes it, or shuts
 * it down and waits for it when it is an executor.
 */
interface Shutdownable
