// Stand-in for an SDK refresh controller (an AAR, under a short package name): the scope its
// refresh job runs in, and what one refresh does.
package refresh

import kotlinx.coroutines.CoroutineScope

class RefreshController(val scope: CoroutineScope, val refresh: suspend () -> Unit)
