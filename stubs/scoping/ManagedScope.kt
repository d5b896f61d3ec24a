// Stand-in for scoping.ManagedScope, a shrunk name of kotlinx.coroutines' CoroutineScope: a scope
// that work is launched in and cancelled with.
package scoping

import kotlinx.coroutines.CoroutineScope

interface ManagedScope : CoroutineScope
