// Stand-in for Jetpack Compose runtime's MutableState (androidx.compose.runtime, an AAR no registry
// here serves): a value that can be read and replaced; a State its readers observe.
package androidx.compose.runtime

interface MutableState<T> : State<T> {
    override var value: T

    operator fun component1(): T = value

    operator fun component2(): (T) -> Unit = { value = it }
}


// A MutableState that holds its value in a plain field.
fun <T> mutableStateOf(value: T): MutableState<T> = object : MutableState<T> {
    // A write here notifies no reader, unlike Compose's snapshot state.
    override var value: T = value
}

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
    this.value = value
}
