package app.util3

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.suspendCancellableCoroutine
import binding.ActivityImageViewerBinding

internal class ActivityLauncher(
    private val owner: ActivityImageViewerBinding,
    private val context: Context,
    private val intent: Intent
) {

    // Hands the continuation to the owner, which resumes it with the launched activity's outcome.
    suspend fun launch() = suspendCancellableCoroutine { continuation ->
        owner.continuation = continuation
        context.startActivity(intent)
    }
}
