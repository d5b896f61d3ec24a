/*
 * Carries one step of the SDK start-up: the application and token are captured at construction,
 * and run does the work synchronously on the calling thread.
 */
package app.consent

import android.app.Application
import com.zoho.livechat.android.provider.ZohoLDContentProvider
import kotlin.coroutines.Continuation

/**
 * The IO step of the SDK initialisation for a token ([InitSdkCoroutine]): hands the application
 * to the SDK's provider and stores the token among the SDK's settings, in place of any token
 * stored before.
 */
class DepartmentClickListener(
    val application: Application,
    val token: String,
    completion: Continuation<Any?>?,
) {
    /**
     * The provider gets the application before the token is written.
     */
    fun run() {
        ZohoLDContentProvider.b(application)
        bf.z_2.i(De.a_2.PushToken, token)
    }
}
