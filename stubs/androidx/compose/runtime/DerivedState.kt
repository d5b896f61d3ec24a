// Stand-in for androidx.compose.runtime.derivedStateOf (Compose runtime, an AAR): a state whose value
// is worked out from other states each time it is read.
package androidx.compose.runtime

fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    override val value: T get() = calculation()
}
