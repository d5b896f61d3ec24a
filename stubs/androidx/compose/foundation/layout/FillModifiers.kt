// Stand-in for androidx.compose.foundation.layout's f, an obfuscated name of fillMaxSize (Compose
// foundation, an AAR; not published under this name): the element fills the size offered.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.f(): Modifier = fillMaxSize(1f)
