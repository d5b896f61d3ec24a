/*
 * Suspending block that rewrites an image request for the painter, runs it, and turns the outcome
 * into a painter state. A first pass (label 0) adjusts the request and starts the load; if the
 * load suspends, the resume (label 1) picks the painter back up from a field. Both paths end in
 * the same mapping of success or failure.
 */
package app.image

import app.continuation.Resumable
import app.coroutines.SuspendBlock
import app.intrinsics.SuspendState
import app.lang.BranchError
import app.layout.ScaleModes
import app.loader.LoadTask
import app.loader.Loader
import app.loader.LoaderImpl
import app.request.LoadFailure
import app.request.LoadRequest
import app.request.LoadResult
import app.request.LoadSuccess
import app.results.ResultChecks
import app.scope.Scopes
import app.imaging.TaskWrapper
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImagePainter.State

// Executes the painter's current request and maps the outcome to a painter state
internal class LoadPainterCoroutine(private val painter : AsyncImagePainter, continuation: Resumable?) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    private var label = 0
    /**
     * Keeps the painter across suspension so the resumed branch maps the result against it.
     */
    private lateinit var loadingPainter: AsyncImagePainter

    override fun create(value: Any?, continuation: Resumable?): Resumable {
        return LoadPainterCoroutine(painter, continuation)
    }

    override fun invoke(request: Any?, continuation: Any?): Any? {
        return (create(request as LoadRequest, continuation as Resumable?) as LoadPainterCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val current: AsyncImagePainter
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            current = loadingPainter
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            current = painter
            val loader = current.W.value as Loader
            val request = current.V.value as LoadRequest
            val builder = LoadRequest.newBuilder(request)
            // The target is replaced with a wrapper around the painter, and the cached lifecycle,
            // size source and scale are reset to null or 0.
            builder.target = TaskWrapper(current, 29)
            builder.cachedLifecycle = null
            builder.cachedSizeSource = null
            builder.cachedScale = 0
            val defined = request.definedValues
            // A size source tied to the painter is added only when the original request defined
            // none.
            if (defined.sizeSource == null) {
                builder.sizeSource = PainterSizeSource(current)
                builder.cachedLifecycle = null
                builder.cachedSizeSource = null
                builder.cachedScale = 0
            }
            // An unset scale (0) becomes 2 when the painter's content scale is fit or inside, and
            // 1 for any other content scale.
            if (defined.scale == 0) {
                val contentScale = current.R
                builder.scale = if (contentScale == ScaleModes.fit || contentScale == ScaleModes.inside) 2 else 1
            }
            // Any precision other than 1, including unset, is replaced by 2.
            if (defined.precision != 1) {
                builder.precision = 2
            }
            val updatedRequest = builder.build()
            loadingPainter = current
            label = 1
            // If the load suspends, this returns and the result arrives later through the label-1
            // branch.
            val executed = Scopes.runScoped(LoadTask(loader as LoaderImpl, updatedRequest, null), this)
            if (executed === suspended) {
                return suspended
            }
            outcome = executed
        }
        val loadResult = outcome as LoadResult
        // Success converts its drawable through the painter; failure does so only when its
        // drawable is non-null, else the error state has no painter; any other result type throws
        // BranchError.
        if (loadResult is LoadSuccess) {
            return State.Success(current.j(loadResult.drawable), loadResult)
        }
        if (loadResult !is LoadFailure) {
            throw BranchError(0)
        }
        val drawable = loadResult.drawable
        return State.Error(if (drawable != null) current.j(drawable) else null, loadResult)
    }
}
