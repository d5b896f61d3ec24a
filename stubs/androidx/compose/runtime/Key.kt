// Stand-in for androidx.compose.runtime.key (Compose runtime, an AAR): groups the content under the
// given keys so its state follows them; without a composition here the content is simply run.
package androidx.compose.runtime

@Composable
inline fun <T> key(vararg keys: Any?, block: @Composable () -> T): T = block()
