/*
 * Closing the consent dialog counts as a refusal and resumes the wait with false, unless it was
 * already resumed.
 */
package app.consent

import android.content.DialogInterface
import kotlin.jvm.internal.K_2

class ConsentDismissListener(
    val onComplete: K_2,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        ConsentDialogCoroutine.resumeWithResult(onComplete, false)
    }
}
