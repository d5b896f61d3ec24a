/*
 * Publishes one load's progress as a state flow. load sets Loading, waits for the loader, then
 * replaces Loading with Loaded holding the items or Failed holding the exception. Callers watch
 * status and may call load again, and each call starts over from Loading.
 */
package app.effects

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.RenderContext

/**
 * Loads the items of a render context through loader and tells each step in [status]: loading
 * (with a progress indicator, or as a pull-to-refresh), loaded with the items, or failed.
 */
class LoadStateMachine(private val loader: suspend (RenderContext) -> List<Any?>) {
    sealed class Status {
        object Idle : Status()

        data class Loading(val showProgress: Boolean, val isPullRefresh: Boolean) : Status()

        data class Loaded(val items: List<Any?>) : Status()

        data class Failed(val error: Throwable) : Status()
    }

    private val current = MutableStateFlow<Status>(Status.Idle)
    val status: StateFlow<Status> = current

    suspend fun load(context: RenderContext, showProgress: Boolean, isPullRefresh: Boolean) {
        current.value = Status.Loading(showProgress, isPullRefresh)
        current.value = try {
            Status.Loaded(loader(context))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Status.Failed(e)
        }
    }
}
