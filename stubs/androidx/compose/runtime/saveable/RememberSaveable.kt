// Stand-in for androidx.compose.runtime.saveable.rememberSaveable (Compose runtime saveable, an
// AAR): without saved state here the value is computed on each call.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable

@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, init: () -> T): T = init()
