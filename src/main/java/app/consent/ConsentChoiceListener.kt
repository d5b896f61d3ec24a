/*
 * Button listener whose kind picks the action: 0 resumes the consent wait with true, 1 resumes it
 * with false, and any other kind cancels the dialog and finishes the target activity.
 */
package app.consent

import android.content.DialogInterface
import com.urbanairship.actions.RateAppActivity
import kotlin.jvm.internal.K_2

class ConsentChoiceListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> ConsentDialogCoroutine.resumeWithResult(target as K_2, true)
            1 -> ConsentDialogCoroutine.resumeWithResult(target as K_2, false)
            else -> {
                di.cancel()
                (target as RateAppActivity).finish()
            }
        }
    }
}
