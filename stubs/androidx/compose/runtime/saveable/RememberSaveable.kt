// Stand-in for androidx.compose.runtime.saveable.rememberSaveable (Compose runtime saveable, an
// AAR): without saved state here the value is computed on each call, and a saver (how the value
// would be saved and restored) is not needed.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable

@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>? = null, init: () -> T): T = init()
