package app.camera

import kotlinx.coroutines.CoroutineScope

/** Suspending block that runs the holder's capture session and returns what it produced. */
class SessionStartCoroutine(@JvmField val holder: CaptureSessionHolder) : suspend (CoroutineScope) -> Any? {

  /**
   * Runs the holder's session execute in the caller's coroutine; scope is unused.
   */
  override suspend fun invoke(scope: CoroutineScope): Any? =
    CaptureSessionHolder.sessionOf(holder).execute()
}
