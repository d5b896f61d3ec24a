package app.thumbnail

import android.content.Context
import loader.LoaderComponents
import host.ThumbnailHost
import inapp.InAppMessageContext
import kotlinx.coroutines.suspendCancellableCoroutine
import event.RenderEvent
import state.FailureState

/**
 * Suspends until the continuation stored on [owner] is resumed. Runs the environment's setup with a new
 * [InAppMessageContext] and reports an initial render event when no failure is recorded and the view
 * provider is enabled.
 */
suspend fun loadThumbnail(
    owner: ThumbnailHost,
    environment: LoaderComponents,
    context: Context,
    loader: ImageDataSource
) = suspendCancellableCoroutine<Any> { cont ->
    owner.continuation = cont

    // Setup runs after the continuation is stored on the owner, so a resume triggered during setup
    // can still reach this suspended call.
    environment.setup(
        context, InAppMessageContext(
            environment.imageSettings,
            environment.dataSource,
            environment.viewProvider,
            environment.requestOptions,
            environment.primarySource,
            environment.secondarySource,
        )
    )

    // The render event is skipped when a failure is already recorded or the view provider is
    // disabled, so a failed or hidden load reports nothing.
    if (owner.requestState.result.status.error !is FailureState && owner.viewProvider.enabled) {
        loader.reportSink.report(RenderEvent(), null)
    }
}
