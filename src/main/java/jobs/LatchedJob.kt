package jobs

/** A job run on another thread while its caller waits on a latch (the camera's unbind task). */
typealias LatchedJob = Runnable
