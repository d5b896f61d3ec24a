// Stand-in for Jetpack Compose runtime's MutableState (androidx.compose.runtime, an AAR no registry
// here serves): a value that can be read and replaced; a State its readers observe.
package androidx.compose.runtime

interface MutableState<T> : State<T> {
    override var value: T
}

