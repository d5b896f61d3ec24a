// Stand-in for flows.ArrayFactory, a shrunk name of kotlinx.coroutines' array factory for combine:
// instance makes no arrays, so the combine makes its own.
package flows

class ArrayFactory private constructor() {
    companion object {
        @JvmField
        val instance = ArrayFactory()
    }
}
