package pipe

import threads.GRunner

/** The threads a pipe runs on, and [flags] for how. */
class ThreadSetup(@JvmField val threads: GRunner, @JvmField val flags: Int)
