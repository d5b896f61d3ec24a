/*
 * Shows a plain alert with a title, a message and an okay button that only dismisses it; the two
 * entry points differ only in which fragment's context builds the dialog.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.app.AlertDialog
import android.app.Dialog
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R

/** Shows the confirm page's alerts: a title and a message with an okay button. */
object EncryptDataAlertHelper {

    /** Over the page's host, as tablets show it beside the parent page. */
    fun showAlertInParent(fragment: Fragment, firstText: String?, secondText: String?): Dialog? =
        show(fragment.parentFragment ?: fragment, firstText, secondText)

    fun showAlertInFragment(fragment: Fragment, firstText: String?, secondText: String?): Dialog? =
        show(fragment, firstText, secondText)

    private fun show(fragment: Fragment, firstText: String?, secondText: String?): Dialog? {
        // Returns null and shows nothing when the fragment has no context, so callers must accept
        // a null dialog.
        val context = fragment.context ?: return null
        return AlertDialog.Builder(context)
            .setTitle(firstText)
            .setMessage(secondText)
            .setPositiveButton(R.string.zm_encrypt_data_okay_386885, null)
            .show()
    }
}
