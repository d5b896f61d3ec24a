// Stand-in for launching.ScopeJob, a shrunk name of kotlinx.coroutines' job: it is the context of
// a fresh kotlinx Job (a child of parent when one is given).
package launching

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class ScopeJob(parent: Job?) : CoroutineContext by Job(parent)
