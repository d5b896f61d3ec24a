// Stand-in for androidx.compose.runtime.saveable.rememberSaveable (Compose runtime saveable, an
// AAR): the value is kept at its place in the composition (Emission) and handed back when that is
// composed again with the same inputs; without saved state here a saver (how the value would be
// saved and restored) is not needed.
package androidx.compose.runtime.saveable

import androidx.compose.foundation.layout.Emission
import androidx.compose.runtime.Composable

@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>? = null, init: () -> T): T =
    Emission.remember(inputs.toList(), init)
