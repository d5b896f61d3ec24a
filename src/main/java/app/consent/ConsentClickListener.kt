/*
 * Handles the consent dialog's allow button (kind 0): it stores the call recording consent flag,
 * then resumes the waiting coroutine with true. Any other kind resumes it with false.
 */
package app.consent

import android.content.DialogInterface
import app.keys.ChatComponentKey
import kotlin.jvm.internal.K_2
import app.chat2.PreferenceAccessor

class ConsentClickListener(
    val onComplete: K_2,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                PreferenceAccessor.putBoolean(ChatComponentKey.CallRecordingConsentAccepted, true).save(false)
                ConsentDialogCoroutine.resumeWithResult(onComplete, true)
            }
            else -> ConsentDialogCoroutine.resumeWithResult(onComplete, false)
        }
    }
}
