/*
 * Feeds flow values to an AsyncImagePainter; the variant picks what each value does.
 */
package app.collectors

import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.FlowCollector

/** Collects values for [painter]; [variant] 2 takes each as the painter's new state. */
class PainterStateCollector(private val painter: AsyncImagePainter, private val variant: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            // A value that is not an AsyncImagePainter.State throws ClassCastException; any other
            // variant throws on its first emit.
            2 -> painter.k(value as AsyncImagePainter.State)
            else -> throw IllegalStateException("Unknown collector variant $variant")
        }
    }
}
