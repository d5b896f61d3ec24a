/*
 * Runs DepartmentClickListener with the given application and token on the IO dispatcher,
 * suspending the caller until it finishes.
 */
package app.consent

import android.app.Application
import dispatch.IoDispatchers
import launching.CoroutineLauncher

class InitSdkCoroutine(
    val application: Application,
    val token: String,
) {
    suspend fun run() {
        CoroutineLauncher.withContext(IoDispatchers.IO) {
            DepartmentClickListener(application, token, null).run()
        }
    }
}
