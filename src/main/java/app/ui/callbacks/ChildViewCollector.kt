package app.ui.callbacks

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import coroutines.CoroutineLauncher
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.CoroutineScope
import sequences.SequenceOps

/** Starts a job for every child of [view] and adds the awaited results to [collected]. */
class ChildViewCollector(
    private val view: View,
    private val collected: ArrayList<Any?>,
    private val bounds: Rect
) {
    suspend fun CoroutineScope.collect(): Boolean {
        val group = view as ViewGroup
        // Variant 0 of DispatchLambda launches one async job per child, sharing this scope and
        // bounds.
        val jobs = SequenceOps.toList(SequenceOps.map(group.children, DispatchLambda(0, this, bounds)))
        val results = CoroutineLauncher.awaitAll(jobs)
        // Results are awaited together before any are added. The return value reports whether
        // collected changed.
        return collected.addAll(CollectionsKt.X(results))
    }
}
