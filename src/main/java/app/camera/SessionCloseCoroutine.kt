package app.camera

import kotlinx.coroutines.CoroutineScope

/** Suspending block that waits for the holder's capture session result. */
class SessionCloseCoroutine(@JvmField val holder: CaptureSessionHolder) : suspend (CoroutineScope) -> Any? {

  /**
   * Suspends until the session's result completes; scope is unused.
   */
  override suspend fun invoke(scope: CoroutineScope): Any? =
    CaptureSessionHolder.sessionOf(holder).result().await()
}
