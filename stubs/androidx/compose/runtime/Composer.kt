// Stand-in for androidx.compose.runtime.Composer (Compose runtime, an AAR): what a composable is
// composed with. The code here only hands it on, so it has no members yet.
package androidx.compose.runtime

interface Composer
