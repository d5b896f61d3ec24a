// Stand-in for Compose runtime's CompositionLocalProvider, ProvidedValue and mutableStateListOf
// (androidx.compose.runtime, an AAR no registry here serves): provided values are current while
// the content runs; a state list is a plain list here, with no snapshot to observe it.
package androidx.compose.runtime

class ProvidedValue<T>(val compositionLocal: CompositionLocal<T>, val value: T)

@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    provideAll(values.toList(), content)
}

private fun provideAll(values: List<ProvidedValue<*>>, content: () -> Unit) {
    if (values.isEmpty()) {
        content()
        return
    }
    @Suppress("UNCHECKED_CAST")
    val first = values[0] as ProvidedValue<Any?>
    first.compositionLocal.provide(first.value) { provideAll(values.subList(1, values.size), content) }
}

class SnapshotStateList<T> : MutableList<T> by ArrayList()

fun <T> mutableStateListOf(): SnapshotStateList<T> = SnapshotStateList()
