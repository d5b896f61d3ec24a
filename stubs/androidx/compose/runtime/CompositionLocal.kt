// Stand-in for androidx.compose.runtime's CompositionLocal, State and remember (Compose runtime, an
// AAR). Without a composition here, a local's current value is the one provided innermost (or its
// default), and remember computes its value on each call.
package androidx.compose.runtime

open class CompositionLocal<T>(private val defaultFactory: () -> T) {
    private val provided = ArrayList<T>()

    /**
     * With nothing provided, the default factory runs on every read here, while Compose computes a
     * local's default once, lazily.
     */
    val current: T
        get() = if (provided.isEmpty()) defaultFactory() else provided[provided.size - 1]

    /** Runs [block] with [value] as the current value. */
    fun <R> provide(value: T, block: () -> R): R {
        provided.add(value)
        try {
            return block()
        } finally {
            provided.removeAt(provided.size - 1)
        }
    }

    /** This local with a value, for CompositionLocalProvider. */
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

fun <T> compositionLocalOf(defaultFactory: () -> T): CompositionLocal<T> = CompositionLocal(defaultFactory)

/** A value readers observe. */
interface State<out T> {
    val value: T
}

inline fun <T> remember(calculation: () -> T): T = calculation()
