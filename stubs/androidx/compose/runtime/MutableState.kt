// Stand-in for Jetpack Compose runtime's MutableState (androidx.compose.runtime, an AAR no registry
// here serves): a value that can be read and replaced.
package androidx.compose.runtime

interface MutableState<T> {
    var value: T
}

