// Stand-in for Uj.x0_2, an obfuscated name of kotlinx.coroutines' Job: cancel stops the job (with the cause, if any).
package Uj

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class x0_2(val job: Job) {
    fun cancel(cause: CancellationException?) = job.cancel(cause)
}
