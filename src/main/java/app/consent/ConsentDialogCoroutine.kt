/*
 * Shows the call recording consent dialog and suspends until the user answers. The continuation is
 * parked in the holder's p field, which the allow, deny and dismiss listeners share. The first
 * listener to call resumeWithResult resumes the continuation and clears the field.
 */
package app.consent

import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.livechat.android.R
import dialogs.DialogBuilderFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.K_2

class ConsentDialogCoroutine(
    val context: ContextThemeWrapper,
) {
    suspend fun show(): Boolean =
        suspendCoroutine { continuation ->
            val holder = K_2(0)
            holder.p = continuation
            DialogBuilderFactory.create(
                context,
                context.getString(R.string.siq_common_android_call_recording_consent_prompt_title),
                context.getString(R.string.siq_common_android_call_recording_consent_prompt_message),
                context.getString(R.string.siq_common_allow_button),
                ConsentClickListener(holder, 0),
                null,
                context.getString(R.string.siq_common_deny_button),
                ConsentChoiceListener(holder, 1),
                onDismissListener = ConsentDismissListener(holder),
            )
        }

    companion object {
        // Resumes the pending dialog continuation, if any, and clears it so it runs only once.
        @JvmStatic
        fun resumeWithResult(holder: K_2, result: Boolean) {
            (holder.p as Continuation<Boolean>?)?.resumeWith(Result.success(result))
            // A later listener, such as dismissal after a button press, then finds null and does
            // nothing, since resuming the same continuation twice would throw.
            holder.p = null
        }
    }
}
