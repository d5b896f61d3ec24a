package app.chat.ui

import android.app.Activity
import android.content.DialogInterface
import app.consent.ConsentDialogCoroutine

class DismissHandler(private val target: Any, private val type: Int) : DialogInterface.OnDismissListener {

    /**
     * The type decides what target must be; a mismatch throws ClassCastException.
     */
    override fun onDismiss(di: DialogInterface?) {

        when (type) {

            0 -> {

                val fragment = target as ChatFragment

                // Reports request 305 as cancelled, as if the launched screen was backed out of.
                fragment.onActivityResult(305, Activity.RESULT_CANCELED, null)    
            }

            1 -> {

                val fragment = target as ChatFragment

                fragment.onActivityResult(302, Activity.RESULT_CANCELED, null)    
            }

            // Types 2, 3 and 4 close the hosting activity.
            2,3,4 -> {

                (this.target as ChatFragment).activity?.finish()            
            }

            else -> {

                val onComplete = target as kotlin.jvm.internal.K_2
                // Any other type reports false to the completion callback.
                ConsentDialogCoroutine.resumeWithResult(onComplete, false)
            }
        }
    }
}
