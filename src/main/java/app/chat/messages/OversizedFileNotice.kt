/*
 * Shows a short toast saying a file is too large to send. It takes the application from
 * InitHelper, and when there is none it does nothing at all.
 */
package app.chat.messages

import android.widget.Toast
import app.init.InitHelper
import com.zoho.livechat.android.R

/** Tells the visitor that a file is too large to send (run on the main thread). */
class OversizedFileNotice {
    operator fun invoke() {
        val application = InitHelper.getApplication() ?: return
        Toast.makeText(application, application.getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show()
    }
}
