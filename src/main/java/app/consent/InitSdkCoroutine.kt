package app.consent

import android.app.Application
import app.scopes.CoroutineScopes

/**
 * Runs the SDK initialisation step for this token on the IO context.
 */
class InitSdkCoroutine(
    val application: Application,
    val token: String,
) {
    suspend fun run() {
        CoroutineScopes.withIoContext {
            DepartmentClickListener(application, token, null).run()
        }
    }
}
